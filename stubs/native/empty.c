/*
 * Stand-in for the maker's native libraries that the app loads by name (the log writer
 * "wechatxlog", "appbrandcommon", the P2P transfer's "flurry_jni" and the voice VAD
 * "NNVadEmbed"). The build compiles this empty file once per name into target/native, which the
 * tests and the start put on java.library.path, so the project's own load calls succeed. It holds
 * no functions: the Java side of each library is in stubs/, and a native method of the maker's
 * that is still called fails with UnsatisfiedLinkError, as the code already handles.
 */
