package app.ads2;

/**
 * Created by AdmobManager's constructor. Completion takes no action here.
 */
public class MobileAdsInitListener implements f.j.b.d.a.e.c_2 {

    public MobileAdsInitListener(AdmobManager admobManager) {

    }

    // Initialization complete
    @Override
    public void a(f.j.b.d.a.e.b_2 initializationStatus) {
    }
}
