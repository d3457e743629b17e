/*
 * Enumerates feature identifiers, each carrying a fixed string returned by getValue; for every
 * constant except DeviceSync that string equals the constant's own name, while DeviceSync maps to
 * a separate snake_case string.
 */
package app.ime.reactnative;

public enum FeatureId {
    DeviceSync("multi_device_connection"),
    Sticker("Sticker"),
    Emoticon("Emoticon"),
    Recommendation("Recommendation"),
    Translate("Translate"),
    SpellCheck("SpellCheck"),
    Association("Association"),
    Writing("Writing"),
    OptimizeExpression("OptimizeExpression"),
    StandaloneMode("StandaloneMode"),
    AskAI("AskAI"),
    AITextImage("AITextImage"),
    FreeVoice("FreeVoice"),
    VoiceNoLimit("VoiceNoLimit"),
    TextPolish("TextPolish");
    
    private final String value;

    FeatureId(String value) {
        this.value = value;
    }

    public final String getValue() {
        return this.value;
    }
}
