/*
 * Holds a fixed set of ModuleInfo descriptors, each pairing a bundle file name with a component
 * name and a false flag. They are exposed both as public static fields and through getters on the
 * singleton INSTANCE.
 */
package app.ime.reactnative;

public final class HbcPages {
    public static final HbcPages INSTANCE = new HbcPages();
    /**
     * Bundle files are shared: setup.hbc backs three entries, general.hbc backs three, and
     * feedback.hbc backs one, so a single file serves several pages told apart by component name.
     */
    public static final ModuleInfo setupMain = new ModuleInfo("setup.hbc", "SetupMain", false);
    public static final ModuleInfo feedbackMain = new ModuleInfo("feedback.hbc", "FeedbackMain", false);
    public static final ModuleInfo generalDeviceSync = new ModuleInfo("general.hbc", "GeneralDeviceSync", false);
    public static final ModuleInfo generalDeviceSyncCodeInput = new ModuleInfo("general.hbc", "GeneralDeviceSyncCodeInput", false);
    public static final ModuleInfo setupKeystrokeEffect = new ModuleInfo("setup.hbc", "SetupKeystrokeEffect", false);
    public static final ModuleInfo migrationAssistant = new ModuleInfo("setup.hbc", "MigrationAssistant", false);
    public static final ModuleInfo generalMigrationAssistant = new ModuleInfo("general.hbc", "General_MigrationAssistant", false);

    /**
     * The private constructor leaves INSTANCE as the only instance; its getters return the same
     * static objects the fields hold, so both access paths yield identical references.
     */
    private HbcPages() {
    }

    public final ModuleInfo getFeedbackMain() {
        return feedbackMain;
    }

    public final ModuleInfo getGeneralDeviceSync() {
        return generalDeviceSync;
    }

    public final ModuleInfo getGeneralDeviceSyncCodeInput() {
        return generalDeviceSyncCodeInput;
    }

    public final ModuleInfo getGeneralMigrationAssistant() {
        return generalMigrationAssistant;
    }

    public final ModuleInfo getSetupKeystrokeEffect() {
        return setupKeystrokeEffect;
    }

    public final ModuleInfo getMigrationAssistant() {
        return migrationAssistant;
    }

    public final ModuleInfo getSetupMain() {
        return setupMain;
    }
}
