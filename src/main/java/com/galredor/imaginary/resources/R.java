package com.galredor.imaginary.resources;

/**
 * Resource ids of the app's resources.
 */
public final class R {
    private R() {}

    public static final class string {
        private string() {}

        public static final int app_name = 0x7F050000;
    }
}
