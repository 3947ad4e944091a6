package unnamed;

/**
 * Holds no members; the private constructor blocks instances.
 */
public final class UtilityHolder {

	// This class should be prevented it from being initialized.
	private UtilityHolder() {}
}
