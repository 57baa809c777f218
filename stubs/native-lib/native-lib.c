/*
 * Stand-in for the app's native library "native-lib" (its C code is not part of this repository), which
 * pe.jaldevo.netcash.store.NetcashDatabase loads. It gives the two secrets the app asks it for: credentialPass (the
 * database password) and credentialRef (the key the app encrypts its stored values with). This stand-in makes both
 * from /dev/urandom when the library is loaded and keeps them in memory only, so they hold for the life of the
 * process. The build compiles it with gcc into target/native/libnative-lib.so.
 */
#include <jni.h>
#include <stdio.h>

static char credential_ref[33];
static char credential_pass[33];

static void make_secret(char *out) {
    unsigned char bytes[16] = {0};
    FILE *random = fopen("/dev/urandom", "rb");
    if (random != NULL) {
        if (fread(bytes, 1, sizeof bytes, random) != sizeof bytes) {
            bytes[0] ^= 1;
        }
        fclose(random);
    }
    for (int i = 0; i < 16; i++) {
        sprintf(out + 2 * i, "%02x", bytes[i]);
    }
}

JNIEXPORT jint JNICALL JNI_OnLoad(JavaVM *vm, void *reserved) {
    make_secret(credential_ref);
    make_secret(credential_pass);
    return JNI_VERSION_1_6;
}

JNIEXPORT jstring JNICALL Java_pe_jaldevo_netcash_store_NetcashDatabase_credentialRef(JNIEnv *env, jclass type) {
    return (*env)->NewStringUTF(env, credential_ref);
}

JNIEXPORT jstring JNICALL Java_pe_jaldevo_netcash_store_NetcashDatabase_credentialPass(JNIEnv *env, jclass type) {
    return (*env)->NewStringUTF(env, credential_pass);
}
