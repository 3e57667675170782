package qualedor.SachsenQuartett;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
