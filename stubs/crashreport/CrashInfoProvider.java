// Stand-in for the host chat app's crash reporter: what a plug-in hands it to describe itself in a
// crash report (its dictionaries and offline voice data) and to be told of a crash.
package crashreport;

public interface CrashInfoProvider {
    String getDictInfo();

    String getOfflineVoiceInfo();

    void onCrash();
}
