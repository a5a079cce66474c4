package c.d.b.c.f0;

/** Address helper of the app's loaders. */
public class h_2 {

    /** Turns a typed address into an http:// URL; one that already has a scheme stays as it is. */
    public static String q0(String address) {
        String trimmed = address.trim();
        if (trimmed.matches("(?i)^[a-z][a-z0-9+.-]*://.*")) {
            return trimmed;
        }
        return "http://" + trimmed;
    }
}
