/*
 * Reads the signing certificates of the running app or of an APK file, and compares two such sets,
 * logging results through TagProvider calls under TAG. getMainSignatures keeps the app's own
 * signatures in a volatile field, filled from getSignatures while it is still null.
 * getApkSignatures tries the package manager's archive parser first, then reads the APK as a JAR
 * twice: once requiring every entry outside META-INF to carry the same certificates, then reading
 * only AndroidManifest.xml. isSignaturesSame rejects empty or differently sized arrays and then
 * compares as sets.
 */
package com.tencent.wetype.plugin.hld.utils

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.os.Build
import app.log.AppContext2
import java.io.BufferedInputStream
import java.security.cert.Certificate
import java.util.Enumeration
import java.util.Locale
import java.util.jar.JarEntry
import java.util.jar.JarFile

/**
 * 应用签名工具类
 * 核心功能：
 * 1. 获取当前应用签名或APK包签名；
 * 2. 校验两组签名是否一致；
 * 3. 解析不同方式的签名（包安装信息、JAR校验）。
 */
object SignatureUtils: TagProvider {
    /**
     * 主程序签名缓存（懒加载，避免重复获取）
     */
    @Volatile
    private var cachedSignatures: Array<Signature>? = null

    /**
     * 获取主程序签名并缓存
     * 通过@Volatile修饰保证可见性
     *
     * @return 主程序签名数组（可能为null）
     */
    fun getMainSignatures(): Array<Signature>? {
        // 缓存为空时，主动获取并缓存
        if (cachedSignatures == null) {
            // The fetch repeats on every call while the field is null, so a failed read is retried
            // rather than cached.
            warn("getMainSignatures mainSignatures is null")
            cachedSignatures = getSignatures(AppContext2.getContext())
        }
        return cachedSignatures
    }

    /**
     * 获取当前应用签名
     * 适配逻辑：
     * - Android 9+：通过signingInfo.apkContentsSigners获取；
     * - 低版本：通过PackageManager.GET_SIGNATURES标志获取。
     *
     * @param context 上下文
     * @return 应用签名数组（null=获取失败）
     */
    fun getSignatures(context: Context): Array<Signature>? {
        var s1: Array<Signature>? = null
        try {
            val packageManager: PackageManager = context.packageManager
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                // From API 28 the signers come from signingInfo; an exception on either path
                // leaves s1 null, which is logged and returned.
                val packageInfo = packageManager.getPackageInfo(context.packageName, PackageManager.GET_SIGNING_CERTIFICATES)
                val signingInfo = packageInfo.signingInfo
                s1 = signingInfo.apkContentsSigners
            } else {
                val packageInfo: PackageInfo =
                    packageManager.getPackageInfo(context.packageName, PackageManager.GET_SIGNATURES)
                s1 = packageInfo.signatures
            }
        } catch (e: Exception) {
            verbose("getSignatures error = $e")
        }
        logSignatures(s1)
        return s1
    }

    /**
     * 从APK文件包信息中获取签名（直接解析APK包）
     *
     * @param context 上下文
     * @param apkPath APK文件路径
     * @return APK包签名（null=解析失败）
     */
    private fun getApkSignaturesFromArchive(context: Context, apkPath: String): Array<Signature>? {
        // 解析APK包信息，指定GET_SIGNATURES标志获取签名
        val packageInfo: PackageInfo? = context.packageManager.getPackageArchiveInfo(
            apkPath, PackageManager.GET_SIGNATURES
        )
        // An archive that cannot be parsed gives a null PackageInfo and so null, which sends
        // getApkSignatures to the JAR reads.
        return packageInfo?.signatures
    }

    /**
     * 从JAR包（APK本质是JAR）中读取签名
     * 逻辑：
     * 1. 打开APK（JAR格式）文件；
     * 2. chainOnly为false时遍历文件条目，过滤目录/META-INF文件，
     *    加载并校验证书一致性；为true时只读取AndroidManifest.xml的证书；
     * 3. 转换为Signature数组返回。
     */
    private fun readArchiveSignatures(apkPath: String, chainOnly: Boolean): Array<Signature>? {
        var jar: JarFile? = null
        try {
            // One 4096-byte buffer serves every entry read; the bytes themselves are discarded.
            val readBuffer = ByteArray(4096)
            jar = JarFile(apkPath)
            var certs: Array<Certificate>? = null
            if (!chainOnly) {
                var entries: Enumeration<*> = jar.entries()

                // 遍历JAR包所有条目
                while (entries.hasMoreElements()) {
                    val jarEntry = entries.nextElement() as JarEntry
                    if (jarEntry.isDirectory) continue
                    val name = jarEntry.getName()
                    // 跳过META-INF目录下的文件（只处理APK核心代码证书）
                    if (name.startsWith("META-INF/")) continue

                    // 加载当前条目的证书
                    val signerCerts = loadCertificates(jar, jarEntry, readBuffer) ?: return null
                    // The first entry's certificates become the reference; each later entry must
                    // contain every reference certificate and have the same count, or the whole
                    // read returns null.
                    if (certs == null) {
                        certs = signerCerts
                    } else {
                        // 校验所有证书是否一致
                        certs.forEach { cert ->
                            var isFound = false
                            signerCerts.forEach {
                                if (it == cert) {
                                    isFound = true
                                }
                            }
                            if (!isFound || certs!!.size != signerCerts.size) {
                                return null
                            }
                        }
                    }
                }
            } else {
                // 只读取AndroidManifest.xml的证书
                certs = loadCertificates(jar, jar.getJarEntry("AndroidManifest.xml"), readBuffer) ?: return null
            }
            // 无证书则返回null
            if (certs == null || certs.isEmpty()) return null
            // Each certificate's encoded bytes become one Signature, in the order the entry
            // reported them.
            return certs.map { Signature(it.encoded) }.toTypedArray<Signature>()
        } catch (e: Exception) {
            verbose(
                "getArchiveSignatures error, apkPath = $apkPath, simpleMode = $chainOnly, error = $e"
            )
        } finally {
            try {
                // The JAR is closed on every path, and errors from close are swallowed.
                jar?.close()
            } catch (_: Throwable) {}
        }
        return null
    }

    /**
     * 加载JAR包条目的证书
     * 步骤：
     * 1. 读取条目字节（确保包含证书）；
     * 2. 从条目中获取证书数组。
     *
     * @param jarFile JAR包实例
     * @param jarEntry JAR条目
     * @param readBuffer 读取缓冲区
     * @return 证书数组（null=解析失败）
     */
    private fun loadCertificates(
        jarFile: JarFile,
        jarEntry: JarEntry?,
        readBuffer: ByteArray
    ): Array<Certificate>? {
        var stream: BufferedInputStream? = null
        return try {
            // A null entry, as when AndroidManifest.xml is absent, fails here and ends in the
            // catch, returning null.
            stream = BufferedInputStream(jarFile.getInputStream(jarEntry))
            // 必须读取完整数据才能获取证书
            while ((stream.read(readBuffer, 0, readBuffer.size)) != -1) {
            }
            // Gives null for an unsigned entry, which the caller treats as a failure.
            jarEntry?.getCertificates()
        } catch (e: Exception) {
            verbose("loadCertificates error = $e")
            null
        } finally {
            try {
                stream?.close()
            } catch (_: Throwable) {}
        }
    }

    /**
     * 校验两个签名数组是否一致
     * 校验逻辑：数量一致 + 内容完全匹配（无顺序要求）
     */
    fun isSignaturesSame(s1: Array<Signature>?, s2: Array<Signature>?): Boolean {
        // 空值校验
        if (s1.isNullOrEmpty()) {
            // Null or empty on either side counts as a mismatch and is logged at fatal level.
            fatal("isSignaturesSame s1 isNullOrEmpty")
            return false
        } else if (s2.isNullOrEmpty()) {
            fatal("isSignaturesSame s2 isNullOrEmpty")
            return false
        }
        // 数量不一致直接返回false
        if (s1.size != s2.size) {
                return false
        }
        // 转为HashSet后比较（简化签名匹配逻辑）
        var result = true
        // Set equality relies on Signature.equals comparing the signature bytes, so order does not
        // matter.
        val hashSet = s1.toHashSet()
        val hashSet2 = s2.toHashSet()
        if (hashSet != hashSet2) {
            result = false
        }
        warn("isSignaturesSame result = $result")
        return result
    }

    /**
     * Tag handed to the TagProvider logging calls in this object.
     */
    override val TAG: String
        get() = "SignatureUtils"

    /**
     * 打印签名详情（用于日志输出）
     * 逻辑：为空时打印提示，否则打印签名数量和签名字符串
     */
    private fun logSignatures(signatures: Array<Signature>?) {
        // A null or empty array logs only a notice; otherwise the count and the hex form from
        // signaturesToString are logged.
        if(signatures.isNullOrEmpty()){
            debug("Signature is empty")
        } else {
            debug("printSignature s.size = ${signatures.size}")
            debug(signaturesToString(signatures))
        }
    }

    /**
     * 签名转十六进制字符串（便于日志查看和对比）
     * 小写，多个签名以逗号分隔
     */
    fun signaturesToString(signatures: Array<Signature>?): String {
        return signatures?.asSequence()
            ?.map {
                // toCharsString gives hex text; a null array yields an empty string, and several
                // signatures are joined with ", ".
                it.toCharsString().lowercase(Locale.getDefault())
            }
            ?.joinToString()
            ?: ""
    }

    /**
     * 获取APK文件签名
     * 先通过PackageManager解析，失败后依次遍历全部条目、只读AndroidManifest.xml来读取证书
     */
    fun getApkSignatures(context: Context, apkPath: String): Array<Signature>? {
        warn("getSignatures apkPath = $apkPath")
        // Fallback order: package manager parse, then the all-entries JAR check, then the
        // manifest-only read; the first non-null result is logged and returned.
        var s = getApkSignaturesFromArchive(context, apkPath)
        if (s == null) {
            s = readArchiveSignatures(apkPath, chainOnly = false)
            if (s == null) {
                s = readArchiveSignatures(apkPath, true)
            }
        }
        logSignatures(s)
        return s
    }

}
