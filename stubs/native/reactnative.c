/*
 * Stand-in for React Native's native libraries (reactnativejni, fbjni, hermes, hermes_executor):
 * the JNI members that the app's page host reaches while it starts React Native and looks for its
 * bundles. There is no JavaScript engine: the bridge takes a script file and runs nothing, and a
 * call into JavaScript goes nowhere. The native maps and arrays that carry values to and from
 * JavaScript hold them for real (in a Java list or map kept for each object).
 * Built by the pom into target/native under each library name.
 */
#include <jni.h>
#include <unistd.h>

/* ---- fbjni: the hybrid objects own no native part ---- */

static jobject new_hybrid(JNIEnv *env) {
    jclass c = (*env)->FindClass(env, "com/facebook/jni/HybridData");
    return (*env)->NewObject(env, c, (*env)->GetMethodID(env, c, "<init>", "()V"));
}

JNIEXPORT void JNICALL Java_com_facebook_jni_HybridData_00024Destructor_deleteNative(JNIEnv *env, jclass c, jlong p) {}

/* ---- the values of each native map (a LinkedHashMap) and array (an ArrayList) ---- */

static jobject store; /* WeakHashMap: the hybrid part of a native map or array -> its values */

/* Keyed by the object's HybridData, whose hash is its identity (a map's own hash reads its values). */
static jobject values_of(JNIEnv *env, jobject self, const char *native, const char *type) {
    jclass owner = (*env)->FindClass(env, native);
    self = (*env)->GetObjectField(env, self, (*env)->GetFieldID(env, owner, "mHybridData", "Lcom/facebook/jni/HybridData;"));
    jclass weak = (*env)->FindClass(env, "java/util/WeakHashMap");
    if (store == NULL) {
        store = (*env)->NewGlobalRef(env, (*env)->NewObject(env, weak, (*env)->GetMethodID(env, weak, "<init>", "()V")));
    }
    jobject v = (*env)->CallObjectMethod(env, store,
        (*env)->GetMethodID(env, weak, "get", "(Ljava/lang/Object;)Ljava/lang/Object;"), self);
    if (v == NULL) {
        jclass c = (*env)->FindClass(env, type);
        v = (*env)->NewObject(env, c, (*env)->GetMethodID(env, c, "<init>", "()V"));
        (*env)->CallObjectMethod(env, store,
            (*env)->GetMethodID(env, weak, "put", "(Ljava/lang/Object;Ljava/lang/Object;)Ljava/lang/Object;"), self, v);
    }
    return v;
}

static jobject map_of(JNIEnv *env, jobject self) { return values_of(env, self, "com/facebook/react/bridge/NativeMap", "java/util/LinkedHashMap"); }
static jobject list_of(JNIEnv *env, jobject self) { return values_of(env, self, "com/facebook/react/bridge/NativeArray", "java/util/ArrayList"); }

static void put(JNIEnv *env, jobject self, jstring key, jobject value) {
    jclass c = (*env)->FindClass(env, "java/util/Map");
    (*env)->CallObjectMethod(env, map_of(env, self),
        (*env)->GetMethodID(env, c, "put", "(Ljava/lang/Object;Ljava/lang/Object;)Ljava/lang/Object;"), key, value);
}

static void push(JNIEnv *env, jobject self, jobject value) {
    jclass c = (*env)->FindClass(env, "java/util/List");
    (*env)->CallBooleanMethod(env, list_of(env, self), (*env)->GetMethodID(env, c, "add", "(Ljava/lang/Object;)Z"), value);
}

/* JavaScript's numbers are doubles, so an int goes in as a Double, as ReadableNativeMap reads it. */
static jobject number(JNIEnv *env, jdouble d) {
    jclass c = (*env)->FindClass(env, "java/lang/Double");
    return (*env)->CallStaticObjectMethod(env, c, (*env)->GetStaticMethodID(env, c, "valueOf", "(D)Ljava/lang/Double;"), d);
}

static jobject boolean(JNIEnv *env, jboolean b) {
    jclass c = (*env)->FindClass(env, "java/lang/Boolean");
    return (*env)->CallStaticObjectMethod(env, c, (*env)->GetStaticMethodID(env, c, "valueOf", "(Z)Ljava/lang/Boolean;"), b);
}

static jobjectArray to_array(JNIEnv *env, jobject collection) {
    jclass c = (*env)->FindClass(env, "java/util/Collection");
    return (jobjectArray) (*env)->CallObjectMethod(env, collection, (*env)->GetMethodID(env, c, "toArray", "()[Ljava/lang/Object;"));
}

/* The ReadableType of each value. */
static jobjectArray types_of(JNIEnv *env, jobjectArray values) {
    jclass type = (*env)->FindClass(env, "com/facebook/react/bridge/ReadableType");
    jsize n = (*env)->GetArrayLength(env, values);
    jobjectArray out = (*env)->NewObjectArray(env, n, type, NULL);
    for (jsize i = 0; i < n; i++) {
        jobject v = (*env)->GetObjectArrayElement(env, values, i);
        const char *name = "Null";
        if (v == NULL) name = "Null";
        else if ((*env)->IsInstanceOf(env, v, (*env)->FindClass(env, "java/lang/Boolean"))) name = "Boolean";
        else if ((*env)->IsInstanceOf(env, v, (*env)->FindClass(env, "java/lang/Number"))) name = "Number";
        else if ((*env)->IsInstanceOf(env, v, (*env)->FindClass(env, "java/lang/String"))) name = "String";
        else if ((*env)->IsInstanceOf(env, v, (*env)->FindClass(env, "com/facebook/react/bridge/ReadableNativeMap"))) name = "Map";
        else name = "Array";
        jobject t = (*env)->GetStaticObjectField(env, type,
            (*env)->GetStaticFieldID(env, type, name, "Lcom/facebook/react/bridge/ReadableType;"));
        (*env)->SetObjectArrayElement(env, out, i, t);
    }
    return out;
}

static jstring describe(JNIEnv *env, jobject values) {
    jclass c = (*env)->FindClass(env, "java/lang/Object");
    return (jstring) (*env)->CallObjectMethod(env, values, (*env)->GetMethodID(env, c, "toString", "()Ljava/lang/String;"));
}

#define MAP(name) Java_com_facebook_react_bridge_WritableNativeMap_##name
#define ARR(name) Java_com_facebook_react_bridge_WritableNativeArray_##name

JNIEXPORT jobject JNICALL MAP(initHybrid)(JNIEnv *env, jclass c) { return new_hybrid(env); }
JNIEXPORT void JNICALL MAP(putBoolean)(JNIEnv *env, jobject s, jstring k, jboolean v) { put(env, s, k, boolean(env, v)); }
JNIEXPORT void JNICALL MAP(putDouble)(JNIEnv *env, jobject s, jstring k, jdouble v) { put(env, s, k, number(env, v)); }
JNIEXPORT void JNICALL MAP(putInt)(JNIEnv *env, jobject s, jstring k, jint v) { put(env, s, k, number(env, v)); }
JNIEXPORT void JNICALL MAP(putNull)(JNIEnv *env, jobject s, jstring k) { put(env, s, k, NULL); }
JNIEXPORT void JNICALL MAP(putString)(JNIEnv *env, jobject s, jstring k, jstring v) { put(env, s, k, v); }
JNIEXPORT void JNICALL MAP(putNativeMap)(JNIEnv *env, jobject s, jstring k, jobject v) { put(env, s, k, v); }
JNIEXPORT void JNICALL MAP(putNativeArray)(JNIEnv *env, jobject s, jstring k, jobject v) { put(env, s, k, v); }
JNIEXPORT void JNICALL MAP(mergeNativeMap)(JNIEnv *env, jobject s, jobject other) {
    jclass c = (*env)->FindClass(env, "java/util/Map");
    (*env)->CallVoidMethod(env, map_of(env, s), (*env)->GetMethodID(env, c, "putAll", "(Ljava/util/Map;)V"), map_of(env, other));
}

JNIEXPORT jobjectArray JNICALL Java_com_facebook_react_bridge_ReadableNativeMap_importKeys(JNIEnv *env, jobject s) {
    jclass c = (*env)->FindClass(env, "java/util/Map");
    jobjectArray keys = to_array(env, (*env)->CallObjectMethod(env, map_of(env, s), (*env)->GetMethodID(env, c, "keySet", "()Ljava/util/Set;")));
    jsize n = (*env)->GetArrayLength(env, keys);
    jobjectArray out = (*env)->NewObjectArray(env, n, (*env)->FindClass(env, "java/lang/String"), NULL);
    for (jsize i = 0; i < n; i++) (*env)->SetObjectArrayElement(env, out, i, (*env)->GetObjectArrayElement(env, keys, i));
    return out;
}
JNIEXPORT jobjectArray JNICALL Java_com_facebook_react_bridge_ReadableNativeMap_importValues(JNIEnv *env, jobject s) {
    jclass c = (*env)->FindClass(env, "java/util/Map");
    return to_array(env, (*env)->CallObjectMethod(env, map_of(env, s), (*env)->GetMethodID(env, c, "values", "()Ljava/util/Collection;")));
}
JNIEXPORT jobjectArray JNICALL Java_com_facebook_react_bridge_ReadableNativeMap_importTypes(JNIEnv *env, jobject s) {
    return types_of(env, Java_com_facebook_react_bridge_ReadableNativeMap_importValues(env, s));
}
JNIEXPORT jstring JNICALL Java_com_facebook_react_bridge_NativeMap_toString(JNIEnv *env, jobject s) { return describe(env, map_of(env, s)); }

JNIEXPORT jobject JNICALL ARR(initHybrid)(JNIEnv *env, jclass c) { return new_hybrid(env); }
JNIEXPORT void JNICALL ARR(pushNull)(JNIEnv *env, jobject s) { push(env, s, NULL); }
JNIEXPORT void JNICALL ARR(pushBoolean)(JNIEnv *env, jobject s, jboolean v) { push(env, s, boolean(env, v)); }
JNIEXPORT void JNICALL ARR(pushDouble)(JNIEnv *env, jobject s, jdouble v) { push(env, s, number(env, v)); }
JNIEXPORT void JNICALL ARR(pushInt)(JNIEnv *env, jobject s, jint v) { push(env, s, number(env, v)); }
JNIEXPORT void JNICALL ARR(pushString)(JNIEnv *env, jobject s, jstring v) { push(env, s, v); }
JNIEXPORT void JNICALL ARR(pushNativeArray)(JNIEnv *env, jobject s, jobject v) { push(env, s, v); }
JNIEXPORT void JNICALL ARR(pushNativeMap)(JNIEnv *env, jobject s, jobject v) { push(env, s, v); }

JNIEXPORT jobjectArray JNICALL Java_com_facebook_react_bridge_ReadableNativeArray_importArray(JNIEnv *env, jobject s) {
    return to_array(env, list_of(env, s));
}
JNIEXPORT jobjectArray JNICALL Java_com_facebook_react_bridge_ReadableNativeArray_importTypeArray(JNIEnv *env, jobject s) {
    return types_of(env, to_array(env, list_of(env, s)));
}
JNIEXPORT jstring JNICALL Java_com_facebook_react_bridge_NativeArray_toString(JNIEnv *env, jobject s) { return describe(env, list_of(env, s)); }

/* ---- Hermes: an executor with no engine behind it ---- */

JNIEXPORT jobject JNICALL Java_com_facebook_hermes_reactexecutor_HermesExecutor_initHybridDefaultConfig(JNIEnv *env, jclass c, jboolean debug, jstring name) {
    return new_hybrid(env);
}
JNIEXPORT jobject JNICALL Java_com_facebook_hermes_reactexecutor_HermesExecutor_initHybrid(JNIEnv *env, jclass c, jboolean debug, jstring name, jlong heap) {
    return new_hybrid(env);
}
JNIEXPORT jboolean JNICALL Java_com_facebook_hermes_reactexecutor_HermesExecutor_canLoadFile(JNIEnv *env, jclass c, jstring path) {
    const char *p = (*env)->GetStringUTFChars(env, path, NULL);
    jboolean ok = access(p, R_OK) == 0;
    (*env)->ReleaseStringUTFChars(env, path, p);
    return ok;
}

/* ---- the bridge: scripts are taken and nothing runs ---- */

#define CAT(name) Java_com_facebook_react_bridge_CatalystInstanceImpl_##name

JNIEXPORT jobject JNICALL CAT(initHybrid)(JNIEnv *env, jclass c) { return new_hybrid(env); }
JNIEXPORT void JNICALL CAT(initializeBridge)(JNIEnv *env, jobject s, jobject callback, jobject executor, jobject jsQueue,
                                            jobject nativeQueue, jobject javaModules, jobject cxxModules) {}
JNIEXPORT void JNICALL CAT(jniExtendNativeModules)(JNIEnv *env, jobject s, jobject javaModules, jobject cxxModules) {}
JNIEXPORT void JNICALL CAT(warnOnLegacyNativeModuleSystemUse)(JNIEnv *env, jobject s) {}
JNIEXPORT void JNICALL CAT(jniSetSourceURL)(JNIEnv *env, jobject s, jstring url) {}
JNIEXPORT void JNICALL CAT(jniRegisterSegment)(JNIEnv *env, jobject s, jint id, jstring path) {}
JNIEXPORT void JNICALL CAT(jniLoadScriptFromAssets)(JNIEnv *env, jobject s, jobject assets, jstring url, jboolean sync) {}
JNIEXPORT void JNICALL CAT(jniLoadScriptFromFile)(JNIEnv *env, jobject s, jstring file, jstring url, jboolean sync) {}
JNIEXPORT void JNICALL CAT(jniCallJSFunction)(JNIEnv *env, jobject s, jstring module, jstring method, jobject args) {}
JNIEXPORT void JNICALL CAT(jniCallJSCallback)(JNIEnv *env, jobject s, jint id, jobject args) {}
JNIEXPORT void JNICALL CAT(jniHandleMemoryPressure)(JNIEnv *env, jobject s, jint level) {}
JNIEXPORT void JNICALL CAT(setGlobalVariable)(JNIEnv *env, jobject s, jstring name, jstring json) {}
JNIEXPORT jobject JNICALL CAT(getJSCallInvokerHolder)(JNIEnv *env, jobject s) { return NULL; }
JNIEXPORT jobject JNICALL CAT(getNativeCallInvokerHolder)(JNIEnv *env, jobject s) { return NULL; }
JNIEXPORT jobject JNICALL CAT(getRuntimeExecutor)(JNIEnv *env, jobject s) { return NULL; }
JNIEXPORT jobject JNICALL CAT(getRuntimeScheduler)(JNIEnv *env, jobject s) { return NULL; }
JNIEXPORT jlong JNICALL CAT(getJavaScriptContext)(JNIEnv *env, jobject s) { return 0; }
