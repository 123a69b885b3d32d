package app.network;

import p.b.d_2;
import p.b.l_2;

/**
 * @purpose (Interface for retrofit)
 */
public interface ExtractTagService {

    /**
     * The only argument is sent under the name "url".
     */
    @d_2
    @l_2("/engine/socialdownload/extracttag")
    p.b_2<MediaResponse> extractTag(@p.b.b_2("url") String url);
}
