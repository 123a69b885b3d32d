/*
 * Filename filter used by FileSearcher that accepts a name containing the searcher's current
 * keyword, ignoring case, e.g. keyword "Doc" accepts "mydocs.txt"; while the keyword is null it
 * rejects every name.
 */
package app.share.search;

import java.io.File;
import java.io.FilenameFilter;

public class KeywordFileFilter implements FilenameFilter {
	
	public final FileSearcher searcher;
	
	public KeywordFileFilter(FileSearcher searcher){
		this.searcher = searcher;
	}

	@Override
	public boolean accept(File dir, String file) {
		if(searcher.keyword == null)
			return false;
		
		return file.toLowerCase().contains(searcher.keyword.toLowerCase());
	}

}
