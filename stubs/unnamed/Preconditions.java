package unnamed;

/**
 * Stand-in for the ad SDK's argument checks.
 */
final class Preconditions {
    private Preconditions() {
    }

    static <T> T checkNotNull(T reference, String message) {
        if (reference == null) {
            throw new NullPointerException(message);
        }
        return reference;
    }
}
