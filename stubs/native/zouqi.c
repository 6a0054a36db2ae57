/*
 * Stand-in for the app's native library libZouQi.so (com.zq.qf.util.ZouQi): the real library keeps
 * the signing salt, AES key and IV hidden. This one hands back the values of the JVM system
 * properties "zouqi.<name>", which the start runner and the tests load from
 * stubs/server/zouqi.properties, the setting the stand-in server reads too.
 */
#include <jni.h>
#include <string.h>

static jstring prop(JNIEnv *env, const char *name) {
    jclass sys = (*env)->FindClass(env, "java/lang/System");
    jmethodID get = (*env)->GetStaticMethodID(env, sys, "getProperty", "(Ljava/lang/String;)Ljava/lang/String;");
    return (jstring) (*env)->CallStaticObjectMethod(env, sys, get, (*env)->NewStringUTF(env, name));
}

#define ZOUQI_STRING(fn, key) \
    JNIEXPORT jstring JNICALL Java_com_zq_qf_util_ZouQi_##fn(JNIEnv *env, jclass cls) { return prop(env, key); }

ZOUQI_STRING(getJNIAES, "zouqi.aes")
ZOUQI_STRING(getJNIParam, "zouqi.param")
ZOUQI_STRING(getJNIParamA, "zouqi.paramA")
ZOUQI_STRING(getJNIParamB, "zouqi.paramB")
ZOUQI_STRING(getJNIParamC, "zouqi.paramC")
ZOUQI_STRING(getJNIAESP, "zouqi.aesp")

JNIEXPORT jbyteArray JNICALL Java_com_zq_qf_util_ZouQi_getJNIIV(JNIEnv *env, jclass cls) {
    jstring value = prop(env, "zouqi.aesp");
    if (value == NULL) return NULL;
    const char *chars = (*env)->GetStringUTFChars(env, value, NULL);
    jsize len = (jsize) strlen(chars);
    jbyteArray out = (*env)->NewByteArray(env, len);
    (*env)->SetByteArrayRegion(env, out, 0, len, (const jbyte *) chars);
    (*env)->ReleaseStringUTFChars(env, value, chars);
    return out;
}
