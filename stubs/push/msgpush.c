/*
 * Stand-in for the native push client libmsgpush, which the app's PushEngine loads. It speaks a
 * plain line protocol with the backend stand-in's push port (stubs/server): start() connects to
 * the host and port that the engine holds (_ServerIP, _ServerPort) on a thread of its own, sends
 * "LOGIN <bindId>", and after the answer "OK" calls startPush(), then recvPushMsg(line) for each
 * message line; a drop calls stopPush(errno, text). stop() ends the connection without stopPush.
 */
#include <jni.h>
#include <errno.h>
#include <stdint.h>
#include <netdb.h>
#include <pthread.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <sys/socket.h>
#include <unistd.h>

#define PUSH_VERSION "1"
#define PUSH_VERSION_NAME "1.0"

struct push {
    JavaVM *vm;
    jobject engine;
    jmethodID startPush;
    jmethodID recvPushMsg;
    jmethodID stopPush;
    jclass stringClass;
    jmethodID stringInit;
    jstring charset;
    char host[256];
    int port;
    int bindId;
    pthread_mutex_t lock;
    pthread_t thread;
    int joinable;
    int fd;
    volatile int online;
    volatile int login;
    volatile int stopping;
};

static jfieldID instanceField(JNIEnv *env, jobject self) {
    jclass cls = (*env)->GetObjectClass(env, self);
    return (*env)->GetFieldID(env, cls, "_InnerInstance", "J");
}

static struct push *getPush(JNIEnv *env, jobject self, int create) {
    jfieldID fid = instanceField(env, self);
    struct push *p = (struct push *) (intptr_t) (*env)->GetLongField(env, self, fid);
    if (p == NULL && create) {
        p = calloc(1, sizeof(struct push));
        pthread_mutex_init(&p->lock, NULL);
        p->fd = -1;
        (*env)->SetLongField(env, self, fid, (jlong) (intptr_t) p);
    }
    return p;
}

static jstring utf8String(JNIEnv *env, struct push *p, const char *text) {
    jsize len = (jsize) strlen(text);
    jbyteArray bytes = (*env)->NewByteArray(env, len);
    (*env)->SetByteArrayRegion(env, bytes, 0, len, (const jbyte *) text);
    jstring s = (jstring) (*env)->NewObject(env, p->stringClass, p->stringInit, bytes, p->charset);
    (*env)->DeleteLocalRef(env, bytes);
    return s;
}

static void callStop(JNIEnv *env, struct push *p, int errNo, const char *error) {
    p->online = 0;
    p->login = 0;
    if (p->stopping) {
        return;
    }
    jstring s = utf8String(env, p, error);
    (*env)->CallVoidMethod(env, p->engine, p->stopPush, (jint) errNo, s);
    if ((*env)->ExceptionCheck(env)) {
        (*env)->ExceptionDescribe(env);
        (*env)->ExceptionClear(env);
    }
    (*env)->DeleteLocalRef(env, s);
}

static int connectTo(struct push *p) {
    char port[16];
    struct addrinfo hints, *res, *ai;
    int fd = -1;
    snprintf(port, sizeof port, "%d", p->port);
    memset(&hints, 0, sizeof hints);
    hints.ai_family = AF_UNSPEC;
    hints.ai_socktype = SOCK_STREAM;
    int rc = getaddrinfo(p->host, port, &hints, &res);
    if (rc != 0) {
        errno = EHOSTUNREACH;
        return -1;
    }
    for (ai = res; ai != NULL; ai = ai->ai_next) {
        fd = socket(ai->ai_family, ai->ai_socktype, ai->ai_protocol);
        if (fd < 0) {
            continue;
        }
        if (connect(fd, ai->ai_addr, ai->ai_addrlen) == 0) {
            break;
        }
        int saved = errno;
        close(fd);
        fd = -1;
        errno = saved;
    }
    freeaddrinfo(res);
    return fd;
}

static void *run(void *arg) {
    struct push *p = (struct push *) arg;
    JNIEnv *env;
    char buf[8192];
    size_t used = 0;
    char error[300];

    (*p->vm)->AttachCurrentThread(p->vm, (void **) &env, NULL);
    int fd = connectTo(p);
    if (fd < 0) {
        snprintf(error, sizeof error, "connect %s:%d: %s", p->host, p->port, strerror(errno));
        callStop(env, p, errno, error);
        goto done;
    }
    pthread_mutex_lock(&p->lock);
    p->fd = fd;
    if (p->stopping) {
        shutdown(fd, SHUT_RDWR);
    }
    pthread_mutex_unlock(&p->lock);
    p->online = 1;

    char hello[64];
    int n = snprintf(hello, sizeof hello, "LOGIN %d\n", p->bindId);
    if (send(fd, hello, (size_t) n, MSG_NOSIGNAL) != n) {
        int e = errno;
        callStop(env, p, e, strerror(e));
        goto done;
    }
    for (;;) {
        char *nl = memchr(buf, '\n', used);
        if (nl == NULL) {
            if (used == sizeof buf - 1) {
                used = 0; /* an over-long line is dropped */
            }
            ssize_t got = recv(fd, buf + used, sizeof buf - 1 - used, 0);
            if (got < 0 && errno == EINTR) {
                continue;
            }
            if (got <= 0) {
                int e = got < 0 ? errno : ECONNRESET;
                callStop(env, p, e, got < 0 ? strerror(e) : "connection closed by server");
                break;
            }
            used += (size_t) got;
            continue;
        }
        *nl = '\0';
        if (nl > buf && nl[-1] == '\r') {
            nl[-1] = '\0';
        }
        if (!p->login) {
            if (strcmp(buf, "OK") != 0) {
                snprintf(error, sizeof error, "login refused: %.200s", buf);
                callStop(env, p, EACCES, error);
                break;
            }
            p->login = 1;
            (*env)->CallVoidMethod(env, p->engine, p->startPush);
        } else if (buf[0] != '\0') {
            jstring msg = utf8String(env, p, buf);
            (*env)->CallVoidMethod(env, p->engine, p->recvPushMsg, msg);
            (*env)->DeleteLocalRef(env, msg);
        }
        if ((*env)->ExceptionCheck(env)) {
            (*env)->ExceptionDescribe(env);
            (*env)->ExceptionClear(env);
        }
        used -= (size_t) (nl + 1 - buf);
        memmove(buf, nl + 1, used);
    }
done:
    pthread_mutex_lock(&p->lock);
    if (p->fd >= 0) {
        close(p->fd);
        p->fd = -1;
    }
    pthread_mutex_unlock(&p->lock);
    p->online = 0;
    p->login = 0;
    (*env)->DeleteGlobalRef(env, p->engine);
    (*env)->DeleteGlobalRef(env, p->charset);
    (*env)->DeleteGlobalRef(env, p->stringClass);
    (*p->vm)->DetachCurrentThread(p->vm);
    return NULL;
}

static void stopThread(struct push *p) {
    pthread_mutex_lock(&p->lock);
    p->stopping = 1;
    if (p->fd >= 0) {
        shutdown(p->fd, SHUT_RDWR);
    }
    int joinable = p->joinable;
    p->joinable = 0;
    pthread_mutex_unlock(&p->lock);
    if (joinable) {
        if (pthread_equal(pthread_self(), p->thread)) {
            pthread_detach(p->thread);
        } else {
            pthread_join(p->thread, NULL);
        }
    }
}

JNIEXPORT jstring JNICALL Java_com_melsarel_child_service_push_PushEngine_version(JNIEnv *env, jclass cls) {
    return (*env)->NewStringUTF(env, PUSH_VERSION);
}

JNIEXPORT jstring JNICALL Java_com_melsarel_child_service_push_PushEngine_versionName(JNIEnv *env, jclass cls) {
    return (*env)->NewStringUTF(env, PUSH_VERSION_NAME);
}

JNIEXPORT jboolean JNICALL Java_com_melsarel_child_service_push_PushEngine_start(JNIEnv *env, jobject self) {
    struct push *p = getPush(env, self, 1);
    stopThread(p);
    jclass cls = (*env)->GetObjectClass(env, self);
    jfieldID ipField = (*env)->GetFieldID(env, cls, "_ServerIP", "Ljava/lang/String;");
    jfieldID portField = (*env)->GetFieldID(env, cls, "_ServerPort", "I");
    jfieldID bindField = (*env)->GetFieldID(env, cls, "_BindID", "I");
    jstring ip = (jstring) (*env)->GetObjectField(env, self, ipField);
    if (ip == NULL) {
        return JNI_FALSE;
    }
    const char *host = (*env)->GetStringUTFChars(env, ip, NULL);
    snprintf(p->host, sizeof p->host, "%s", host);
    (*env)->ReleaseStringUTFChars(env, ip, host);
    p->port = (*env)->GetIntField(env, self, portField);
    p->bindId = (*env)->GetIntField(env, self, bindField);
    p->startPush = (*env)->GetMethodID(env, cls, "startPush", "()V");
    p->recvPushMsg = (*env)->GetMethodID(env, cls, "recvPushMsg", "(Ljava/lang/String;)V");
    p->stopPush = (*env)->GetMethodID(env, cls, "stopPush", "(ILjava/lang/String;)V");
    jclass stringClass = (*env)->FindClass(env, "java/lang/String");
    p->stringClass = (jclass) (*env)->NewGlobalRef(env, stringClass);
    p->stringInit = (*env)->GetMethodID(env, stringClass, "<init>", "([BLjava/lang/String;)V");
    p->charset = (jstring) (*env)->NewGlobalRef(env, (*env)->NewStringUTF(env, "UTF-8"));
    (*env)->GetJavaVM(env, &p->vm);
    p->engine = (*env)->NewGlobalRef(env, self);
    p->stopping = 0;
    p->online = 0;
    p->login = 0;
    if (pthread_create(&p->thread, NULL, run, p) != 0) {
        (*env)->DeleteGlobalRef(env, p->engine);
        (*env)->DeleteGlobalRef(env, p->charset);
        (*env)->DeleteGlobalRef(env, p->stringClass);
        return JNI_FALSE;
    }
    p->joinable = 1;
    return JNI_TRUE;
}

JNIEXPORT jboolean JNICALL Java_com_melsarel_child_service_push_PushEngine_isOnline(JNIEnv *env, jobject self) {
    struct push *p = getPush(env, self, 0);
    return p != NULL && p->online ? JNI_TRUE : JNI_FALSE;
}

JNIEXPORT jboolean JNICALL Java_com_melsarel_child_service_push_PushEngine_isLogin(JNIEnv *env, jobject self) {
    struct push *p = getPush(env, self, 0);
    return p != NULL && p->login ? JNI_TRUE : JNI_FALSE;
}

JNIEXPORT jboolean JNICALL Java_com_melsarel_child_service_push_PushEngine_stop(JNIEnv *env, jobject self) {
    struct push *p = getPush(env, self, 0);
    if (p == NULL) {
        return JNI_FALSE;
    }
    stopThread(p);
    return JNI_TRUE;
}
