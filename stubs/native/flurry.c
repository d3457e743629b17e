// Stand-in for the P2P transfer library's native part (flurry_jni), behind
// com.tencent.wxkb.flurry.Flurry and FlurryWXP2P. Only what the Java side calls. There is no gRPC
// or TLS here: credentials are random key material in PEM form; a connection is to a peer on this
// machine (a loopback address; any other host is out of reach); a server accepts its client at
// once; a message is sent and acknowledged; an upload copies each file into the peer's receiving
// folder on this machine ($FLURRY_RECEIVE_DIR, else /tmp/flurry-received), reporting the tasks,
// their progress and their end to the delegate, on a thread of its own as the library does.
#include <jni.h>
#include <pthread.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <errno.h>
#include <time.h>
#include <unistd.h>
#include <sys/stat.h>

static JavaVM *vm;

typedef struct {
    jobject delegate;
    // The app's classes, as the creating thread's loader sees them (a thread the library starts
    // would find them through the system loader).
    jclass taskInfo, statusCode, logLevel, arrayList;
    char download[1024];
    int connected;
    volatile int cancel_uploads;
    volatile int destroyed;
    int running;
    pthread_mutex_t lock;
} flurry_t;

JNIEXPORT jint JNICALL JNI_OnLoad(JavaVM *jvm, void *reserved) {
    vm = jvm;
    srand((unsigned) (time(NULL) ^ getpid()));
    return JNI_VERSION_1_6;
}

static void call_log(JNIEnv *env, flurry_t *f, const char *level, const char *msg) {
    jclass levels = f->logLevel;
    jfieldID id = levels ? (*env)->GetStaticFieldID(env, levels, level, "Lcom/tencent/wxkb/flurry/LogLevel;") : NULL;
    if (id == NULL) {
        (*env)->ExceptionClear(env);
        return;
    }
    jobject lv = (*env)->GetStaticObjectField(env, levels, id);
    jclass cls = (*env)->GetObjectClass(env, f->delegate);
    jmethodID log = (*env)->GetMethodID(env, cls, "log", "(Lcom/tencent/wxkb/flurry/LogLevel;Ljava/lang/String;)V");
    (*env)->CallVoidMethod(env, f->delegate, log, lv, (*env)->NewStringUTF(env, msg));
    (*env)->ExceptionClear(env);
}

static void pem(char *out, size_t size, const char *kind) {
    static const char b64[] = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/";
    unsigned char raw[48];
    FILE *r = fopen("/dev/urandom", "rb");
    if (r == NULL || fread(raw, 1, sizeof raw, r) != sizeof raw) {
        for (size_t i = 0; i < sizeof raw; i++) raw[i] = (unsigned char) rand();
    }
    if (r) fclose(r);
    char body[65];
    for (int i = 0; i < 64; i++) body[i] = b64[(raw[(i * 3) / 4] >> (i % 4)) & 63];
    body[64] = 0;
    snprintf(out, size, "-----BEGIN %s-----\n%s\n-----END %s-----\n", kind, body, kind);
}

static jobject pem_string(JNIEnv *env, const char *kind) {
    char buf[256];
    pem(buf, sizeof buf, kind);
    return (*env)->NewStringUTF(env, buf);
}

static void credentials(JNIEnv *env, jobject callback) {
    jclass cls = (*env)->FindClass(env, "com/tencent/wxkb/flurry/LocalCredentials");
    jmethodID init = (*env)->GetMethodID(env, cls, "<init>",
            "(Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;)V");
    char name[64];
    snprintf(name, sizeof name, "flurry-%d-%ld", getpid(), (long) rand());
    jobject cred = (*env)->NewObject(env, cls, init, pem_string(env, "CERTIFICATE"), pem_string(env, "PRIVATE KEY"),
            pem_string(env, "CERTIFICATE"), pem_string(env, "PRIVATE KEY"), pem_string(env, "CERTIFICATE"),
            (*env)->NewStringUTF(env, name));
    jclass fn = (*env)->GetObjectClass(env, callback);
    jmethodID invoke = (*env)->GetMethodID(env, fn, "invoke", "(Ljava/lang/Object;Ljava/lang/Object;)Ljava/lang/Object;");
    (*env)->CallObjectMethod(env, callback, invoke, cred, (*env)->NewStringUTF(env, ""));
}

JNIEXPORT void JNICALL Java_com_tencent_wxkb_flurry_Flurry_nativeGenerateCredentials(JNIEnv *env, jclass cls, jobject callback) {
    credentials(env, callback);
}

static int grpc_debug;

JNIEXPORT void JNICALL Java_com_tencent_wxkb_flurry_Flurry_nativeEnableGrpcDebugLog(JNIEnv *env, jclass cls, jboolean enable) {
    grpc_debug = enable;
}

static jlong create(JNIEnv *env, jstring download, jobject delegate) {
    flurry_t *f = calloc(1, sizeof *f);
    const char *d = (*env)->GetStringUTFChars(env, download, NULL);
    snprintf(f->download, sizeof f->download, "%s", d);
    (*env)->ReleaseStringUTFChars(env, download, d);
    f->delegate = (*env)->NewGlobalRef(env, delegate);
    f->taskInfo = (*env)->NewGlobalRef(env, (*env)->FindClass(env, "com/tencent/wxkb/flurry/TaskInfo"));
    f->statusCode = (*env)->NewGlobalRef(env, (*env)->FindClass(env, "com/tencent/wxkb/flurry/StatusCode"));
    f->logLevel = (*env)->NewGlobalRef(env, (*env)->FindClass(env, "com/tencent/wxkb/flurry/LogLevel"));
    f->arrayList = (*env)->NewGlobalRef(env, (*env)->FindClass(env, "java/util/ArrayList"));
    pthread_mutex_init(&f->lock, NULL);
    return (jlong) (intptr_t) f;
}

JNIEXPORT jlong JNICALL Java_com_tencent_wxkb_flurry_Flurry_nativeCreate(JNIEnv *env, jobject self, jstring download, jstring temp, jobject delegate) {
    return create(env, download, delegate);
}

JNIEXPORT jlong JNICALL Java_com_tencent_wxkb_flurry_FlurryWXP2P_nativeCreate(JNIEnv *env, jobject self, jstring download, jstring temp, jobject delegate, jbyteArray dispatch) {
    return create(env, download, delegate);
}

JNIEXPORT jboolean JNICALL Java_com_tencent_wxkb_flurry_Flurry_nativeConnect(JNIEnv *env, jobject self, jlong ptr, jstring addr,
        jstring cert, jstring key, jstring caCert, jstring serverName, jint timeout) {
    flurry_t *f = (flurry_t *) (intptr_t) ptr;
    const char *a = (*env)->GetStringUTFChars(env, addr, NULL);
    int local = strncmp(a, "127.", 4) == 0 || strncmp(a, "localhost:", 10) == 0 || strncmp(a, "[::1]:", 6) == 0;
    char msg[1200];
    snprintf(msg, sizeof msg, local ? "connected to the peer at %s" : "no route to %s: only peers on this machine are reached", a);
    (*env)->ReleaseStringUTFChars(env, addr, a);
    f->connected = local && (*env)->GetStringUTFLength(env, caCert) > 0;
    call_log(env, f, "Info", msg);
    return f->connected ? JNI_TRUE : JNI_FALSE;
}

typedef struct {
    flurry_t *f;
    int what;  // 0 client connected, 1 message sent, 2 upload
    int id;
    int count;
    char **paths;
} job_t;

static void finish(flurry_t *f) {
    pthread_mutex_lock(&f->lock);
    int last = --f->running == 0 && f->destroyed;
    pthread_mutex_unlock(&f->lock);
    if (last) {
        JNIEnv *env;
        (*vm)->AttachCurrentThread(vm, (void **) &env, NULL);
        (*env)->DeleteGlobalRef(env, f->delegate);
        (*env)->DeleteGlobalRef(env, f->taskInfo);
        (*env)->DeleteGlobalRef(env, f->statusCode);
        (*env)->DeleteGlobalRef(env, f->logLevel);
        (*env)->DeleteGlobalRef(env, f->arrayList);
        pthread_mutex_destroy(&f->lock);
        free(f);
    }
}

static jobject task(JNIEnv *env, flurry_t *f, int n, const char *path, long long size) {
    jclass cls = f->taskInfo;
    jmethodID init = (*env)->GetMethodID(env, cls, "<init>", "(Ljava/lang/String;Ljava/lang/String;J)V");
    char id[32];
    snprintf(id, sizeof id, "upload-%d", n);
    return (*env)->NewObject(env, cls, init, (*env)->NewStringUTF(env, id), (*env)->NewStringUTF(env, path), (jlong) size);
}

static jobject status(JNIEnv *env, flurry_t *f, const char *name) {
    jclass cls = f->statusCode;
    return (*env)->GetStaticObjectField(env, cls, (*env)->GetStaticFieldID(env, cls, name, "Lcom/tencent/wxkb/flurry/StatusCode;"));
}

// A callback that threw: the exception is printed and cleared, as the library's own threads do.
static void check(JNIEnv *env) {
    if ((*env)->ExceptionCheck(env)) (*env)->ExceptionDescribe(env);
}

static void upload(JNIEnv *env, job_t *j) {
    flurry_t *f = j->f;
    jclass dcls = (*env)->GetObjectClass(env, f->delegate);
    const char *sig_t = "(Lcom/tencent/wxkb/flurry/TaskInfo;";
    char sig[256];
    jmethodID will = (*env)->GetMethodID(env, dcls, "willStartUploadTasks", "(Ljava/util/List;)V");
    snprintf(sig, sizeof sig, "%sJJ)V", sig_t);
    jmethodID progress = (*env)->GetMethodID(env, dcls, "onUploadTaskProgress", sig);
    snprintf(sig, sizeof sig, "%sLcom/tencent/wxkb/flurry/StatusCode;Ljava/lang/String;)V", sig_t);
    jmethodID done = (*env)->GetMethodID(env, dcls, "onUploadTaskDone", sig);
    jmethodID readError = (*env)->GetMethodID(env, dcls, "onReadFileError",
            "(Ljava/lang/String;Lcom/tencent/wxkb/flurry/StatusCode;Ljava/lang/String;)V");
    jclass lcls = f->arrayList;
    jobject list = (*env)->NewObject(env, lcls, (*env)->GetMethodID(env, lcls, "<init>", "()V"));
    jmethodID add = (*env)->GetMethodID(env, lcls, "add", "(Ljava/lang/Object;)Z");
    jobject *tasks = calloc(j->count, sizeof *tasks);
    for (int i = 0; i < j->count; i++) {
        struct stat st;
        if (stat(j->paths[i], &st) != 0) {
            (*env)->CallVoidMethod(env, f->delegate, readError, (*env)->NewStringUTF(env, j->paths[i]),
                    status(env, f, "FilesystemFailed"), (*env)->NewStringUTF(env, strerror(errno)));
            check(env);
            continue;
        }
        tasks[i] = (*env)->NewGlobalRef(env, task(env, f, i, j->paths[i], st.st_size));
        (*env)->CallBooleanMethod(env, list, add, tasks[i]);
        check(env);
    }
    (*env)->CallVoidMethod(env, f->delegate, will, list);
    check(env);
    const char *dir = getenv("FLURRY_RECEIVE_DIR") ? getenv("FLURRY_RECEIVE_DIR") : "/tmp/flurry-received";
    mkdir(dir, 0755);
    for (int i = 0; i < j->count; i++) {
        if (tasks[i] == NULL) continue;
        const char *base = strrchr(j->paths[i], '/') ? strrchr(j->paths[i], '/') + 1 : j->paths[i];
        char target[2048];
        snprintf(target, sizeof target, "%s/%s", dir, base);
        FILE *in = fopen(j->paths[i], "rb");
        FILE *out = in ? fopen(target, "wb") : NULL;
        struct stat st;
        stat(j->paths[i], &st);
        long long sent = 0;
        char buf[65536];
        size_t n;
        const char *result = in == NULL || out == NULL ? "FilesystemFailed" : "Ok";
        while (out != NULL && (n = fread(buf, 1, sizeof buf, in)) > 0) {
            if (f->cancel_uploads || f->destroyed) {
                result = "Canceled";
                break;
            }
            if (fwrite(buf, 1, n, out) != n) {
                result = "FilesystemFailed";
                break;
            }
            sent += n;
            (*env)->CallVoidMethod(env, f->delegate, progress, tasks[i], (jlong) st.st_size, (jlong) sent);
            check(env);
        }
        if (in) fclose(in);
        if (out) fclose(out);
        (*env)->CallVoidMethod(env, f->delegate, done, tasks[i], status(env, f, result),
                (*env)->NewStringUTF(env, strcmp(result, "Ok") == 0 ? "" : result));
        check(env);
        (*env)->DeleteGlobalRef(env, tasks[i]);
    }
    free(tasks);
    f->cancel_uploads = 0;
}

static void *run(void *arg) {
    job_t *j = arg;
    JNIEnv *env;
    (*vm)->AttachCurrentThread(vm, (void **) &env, NULL);
    if (!j->f->destroyed) {
        jclass cls = (*env)->GetObjectClass(env, j->f->delegate);
        if (j->what == 0) {
            (*env)->CallVoidMethod(env, j->f->delegate, (*env)->GetMethodID(env, cls, "onClientConnected", "()V"));
        } else if (j->what == 1) {
            jmethodID sent = (*env)->GetMethodID(env, cls, "onMessageSent", "(IZLjava/lang/String;)V");
            (*env)->CallVoidMethod(env, j->f->delegate, sent, j->id, j->f->connected, (*env)->NewStringUTF(env, j->f->connected ? "" : "not connected"));
        } else {
            upload(env, j);
        }
            check(env);
    }
    for (int i = 0; i < j->count; i++) free(j->paths[i]);
    free(j->paths);
    finish(j->f);
    free(j);
    (*vm)->DetachCurrentThread(vm);
    return NULL;
}

static void start(flurry_t *f, job_t *j) {
    j->f = f;
    pthread_mutex_lock(&f->lock);
    f->running++;
    pthread_mutex_unlock(&f->lock);
    pthread_t t;
    pthread_create(&t, NULL, run, j);
    pthread_detach(t);
}

JNIEXPORT jboolean JNICALL Java_com_tencent_wxkb_flurry_Flurry_nativeStartServer(JNIEnv *env, jobject self, jlong ptr, jstring addr,
        jstring cert, jstring key, jstring caCert) {
    flurry_t *f = (flurry_t *) (intptr_t) ptr;
    f->connected = 1;
    start(f, calloc(1, sizeof(job_t)));
    return JNI_TRUE;
}

static void send_message(jlong ptr, jint id) {
    job_t *j = calloc(1, sizeof *j);
    j->what = 1;
    j->id = id;
    start((flurry_t *) (intptr_t) ptr, j);
}

JNIEXPORT void JNICALL Java_com_tencent_wxkb_flurry_Flurry_nativeSendMessage(JNIEnv *env, jobject self, jlong ptr, jint type, jbyteArray data) {
    send_message(ptr, type);
}

JNIEXPORT void JNICALL Java_com_tencent_wxkb_flurry_FlurryWXP2P_nativeSendMessage(JNIEnv *env, jobject self, jlong ptr, jint type, jbyteArray data) {
    send_message(ptr, type);
}

static void upload_files(JNIEnv *env, jlong ptr, jobjectArray paths) {
    job_t *j = calloc(1, sizeof *j);
    j->what = 2;
    j->count = (*env)->GetArrayLength(env, paths);
    j->paths = calloc(j->count, sizeof(char *));
    for (int i = 0; i < j->count; i++) {
        jstring p = (*env)->GetObjectArrayElement(env, paths, i);
        const char *c = (*env)->GetStringUTFChars(env, p, NULL);
        j->paths[i] = strdup(c);
        (*env)->ReleaseStringUTFChars(env, p, c);
    }
    start((flurry_t *) (intptr_t) ptr, j);
}

JNIEXPORT void JNICALL Java_com_tencent_wxkb_flurry_Flurry_nativeUploadFiles(JNIEnv *env, jobject self, jlong ptr, jobjectArray paths) {
    upload_files(env, ptr, paths);
}

JNIEXPORT void JNICALL Java_com_tencent_wxkb_flurry_FlurryWXP2P_nativeUploadFiles(JNIEnv *env, jobject self, jlong ptr, jobjectArray paths) {
    upload_files(env, ptr, paths);
}

JNIEXPORT void JNICALL Java_com_tencent_wxkb_flurry_Flurry_nativeCancelAllUploadTasks(JNIEnv *env, jobject self, jlong ptr) {
    ((flurry_t *) (intptr_t) ptr)->cancel_uploads = 1;
}

JNIEXPORT void JNICALL Java_com_tencent_wxkb_flurry_FlurryWXP2P_nativeCancelAllUploadTasks(JNIEnv *env, jobject self, jlong ptr) {
    ((flurry_t *) (intptr_t) ptr)->cancel_uploads = 1;
}

// Nothing is ever downloaded from the peer, so there is no download task to cancel.
JNIEXPORT void JNICALL Java_com_tencent_wxkb_flurry_Flurry_nativeCancelAllDownloadTasks(JNIEnv *env, jobject self, jlong ptr) {
}

JNIEXPORT void JNICALL Java_com_tencent_wxkb_flurry_FlurryWXP2P_nativeCancelAllDownloadTasks(JNIEnv *env, jobject self, jlong ptr) {
}

static void destroy(jlong ptr) {
    flurry_t *f = (flurry_t *) (intptr_t) ptr;
    pthread_mutex_lock(&f->lock);
    f->destroyed = 1;
    f->running++;
    pthread_mutex_unlock(&f->lock);
    finish(f);
}

JNIEXPORT void JNICALL Java_com_tencent_wxkb_flurry_Flurry_nativeDestroy(JNIEnv *env, jobject self, jlong ptr) {
    destroy(ptr);
}

JNIEXPORT void JNICALL Java_com_tencent_wxkb_flurry_FlurryWXP2P_nativeDestroy(JNIEnv *env, jobject self, jlong ptr) {
    destroy(ptr);
}
