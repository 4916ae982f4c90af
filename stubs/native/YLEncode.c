/*
 * Stands in for the missing native library libYLEncode behind com.garviDor.YLEncode.
 *
 * composeUri(uri, deviceId, deviceInfo) returns
 *     "s?u=" + B64URL(uri) + "&d=" + B64URL(deviceId) + "&i=" + B64URL(deviceInfo)
 * where B64URL is URL-safe Base64 (A-Z a-z 0-9 - _) of the UTF-8 bytes without '=' padding,
 * and a null argument encodes as "".
 *
 * composePassword(value, key) returns standard Base64 (A-Z a-z 0-9 + /, '=' padded, one line)
 * of UTF-8(value) XOR-ed with UTF-8(key) repeated. A null or empty value gives "", a null or
 * empty key leaves the bytes as they are.
 */
#include <jni.h>
#include <stdlib.h>
#include <string.h>

static const char STD_ALPHABET[] =
    "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/";
static const char URL_ALPHABET[] =
    "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_";

/* UTF-8 bytes of a Java string via String.getBytes("UTF-8"); *len = -1 on a Java exception. */
static unsigned char *utf8_bytes(JNIEnv *env, jstring s, jsize *len)
{
    *len = 0;
    if (s == NULL) {
        return NULL;
    }
    jclass cls = (*env)->GetObjectClass(env, s);
    jmethodID getBytes = (*env)->GetMethodID(env, cls, "getBytes", "(Ljava/lang/String;)[B");
    (*env)->DeleteLocalRef(env, cls);
    if (getBytes == NULL) {
        *len = -1;
        return NULL;
    }
    jstring charset = (*env)->NewStringUTF(env, "UTF-8");
    if (charset == NULL) {
        *len = -1;
        return NULL;
    }
    jbyteArray array = (jbyteArray) (*env)->CallObjectMethod(env, s, getBytes, charset);
    (*env)->DeleteLocalRef(env, charset);
    if ((*env)->ExceptionCheck(env) || array == NULL) {
        *len = -1;
        return NULL;
    }
    jsize n = (*env)->GetArrayLength(env, array);
    unsigned char *buf = malloc(n > 0 ? (size_t) n : 1);
    if (buf == NULL) {
        (*env)->DeleteLocalRef(env, array);
        *len = -1;
        return NULL;
    }
    (*env)->GetByteArrayRegion(env, array, 0, n, (jbyte *) buf);
    (*env)->DeleteLocalRef(env, array);
    *len = n;
    return buf;
}

/* Base64 of data into out (room for 4 * ((n + 2) / 3) + 1 chars); returns the length written. */
static size_t base64(const unsigned char *data, size_t n, const char *alphabet, int pad, char *out)
{
    size_t o = 0;
    size_t i = 0;
    for (; i + 2 < n; i += 3) {
        unsigned long v = ((unsigned long) data[i] << 16) | ((unsigned long) data[i + 1] << 8) | data[i + 2];
        out[o++] = alphabet[(v >> 18) & 63];
        out[o++] = alphabet[(v >> 12) & 63];
        out[o++] = alphabet[(v >> 6) & 63];
        out[o++] = alphabet[v & 63];
    }
    if (n - i == 1) {
        unsigned long v = (unsigned long) data[i] << 16;
        out[o++] = alphabet[(v >> 18) & 63];
        out[o++] = alphabet[(v >> 12) & 63];
        if (pad) {
            out[o++] = '=';
            out[o++] = '=';
        }
    } else if (n - i == 2) {
        unsigned long v = ((unsigned long) data[i] << 16) | ((unsigned long) data[i + 1] << 8);
        out[o++] = alphabet[(v >> 18) & 63];
        out[o++] = alphabet[(v >> 12) & 63];
        out[o++] = alphabet[(v >> 6) & 63];
        if (pad) {
            out[o++] = '=';
        }
    }
    out[o] = '\0';
    return o;
}

static size_t base64_room(size_t n)
{
    return 4 * ((n + 2) / 3) + 1;
}

JNIEXPORT jstring JNICALL
Java_com_garviDor_YLEncode_composeUri(JNIEnv *env, jclass cls, jstring uri, jstring deviceId, jstring deviceInfo)
{
    (void) cls;
    static const char *const names[3] = { "s?u=", "&d=", "&i=" };
    jstring parts[3] = { uri, deviceId, deviceInfo };
    unsigned char *bytes[3] = { NULL, NULL, NULL };
    jsize lens[3] = { 0, 0, 0 };
    size_t room = 1;
    jstring result = NULL;
    int k;

    for (k = 0; k < 3; k++) {
        bytes[k] = utf8_bytes(env, parts[k], &lens[k]);
        if (lens[k] < 0) {
            goto done;
        }
        room += strlen(names[k]) + base64_room((size_t) lens[k]);
    }
    char *out = malloc(room);
    if (out == NULL) {
        goto done;
    }
    size_t o = 0;
    for (k = 0; k < 3; k++) {
        size_t nameLen = strlen(names[k]);
        memcpy(out + o, names[k], nameLen);
        o += nameLen;
        o += base64(bytes[k], (size_t) lens[k], URL_ALPHABET, 0, out + o);
    }
    out[o] = '\0';
    result = (*env)->NewStringUTF(env, out);
    free(out);
done:
    for (k = 0; k < 3; k++) {
        free(bytes[k]);
    }
    return result;
}

JNIEXPORT jstring JNICALL
Java_com_garviDor_YLEncode_composePassword(JNIEnv *env, jclass cls, jstring value, jstring key)
{
    (void) cls;
    jsize valueLen = 0;
    jsize keyLen = 0;
    unsigned char *keyBytes = NULL;
    jstring result = NULL;
    unsigned char *valueBytes = utf8_bytes(env, value, &valueLen);

    if (valueLen < 0) {
        goto done;
    }
    if (valueLen == 0) {
        result = (*env)->NewStringUTF(env, "");
        goto done;
    }
    keyBytes = utf8_bytes(env, key, &keyLen);
    if (keyLen < 0) {
        goto done;
    }
    if (keyLen > 0) {
        jsize i;
        for (i = 0; i < valueLen; i++) {
            valueBytes[i] ^= keyBytes[i % keyLen];
        }
    }
    char *out = malloc(base64_room((size_t) valueLen));
    if (out == NULL) {
        goto done;
    }
    base64(valueBytes, (size_t) valueLen, STD_ALPHABET, 1, out);
    result = (*env)->NewStringUTF(env, out);
    free(out);
done:
    free(valueBytes);
    free(keyBytes);
    return result;
}
