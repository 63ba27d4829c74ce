/*
 * Static helpers for app file I/O: Java-serialized objects in private app storage, whole-file
 * text, stream copying, turning picked URIs into checked image files, Base64-gzip encoding of
 * Bundles, and emptying directories. Most methods catch IOException, log it and return null, false
 * or an empty string instead of throwing; readString(InputStream) and write throw, and their
 * callers here wrap them. Attachments flow through readName, isInDir, copyFile (which calls write)
 * and isImage, and copies are deleted on failure. serializeBundle and deserializeBundle are
 * inverses of each other.
 */
package ru.pelrorex.modules.utils

import android.content.Context
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.os.Parcel
import android.provider.OpenableColumns
import android.util.Base64
import android.widget.Toast
import timber.log.Timber
import java.io.BufferedOutputStream
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.Closeable
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.FileWriter
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream

class IOUtils {
    companion object {

        /**
         * Reads one object from fileName in the app's private files directory. A missing file
         * returns null without logging; any other failure, such as a corrupt stream or an unknown
         * class, is logged and also returns null, so null cannot tell "nothing stored" from a
         * failure.
         */
        @JvmStatic
        fun readFromFile(ctx: Context, fileName: String): Any? {
            var ois: ObjectInputStream? = null
            var result: Any? = null
            try {
                ois = ObjectInputStream(ctx.openFileInput(fileName))
                result = ois.readObject()
            } catch (e: FileNotFoundException) {
                // nothing stored yet
            } catch (e: Exception) {
                Timber.e(e, "exception while reading file")
            } finally {
                // ois is still null here when openFileInput or the stream constructor threw;
                // closeSilently accepts that.
                closeSilently(ois)
            }
            return result
        }

        /**
         * MODE_PRIVATE replaces any earlier content. An object that is not Serializable raises
         * NotSerializableException, an IOException, so it is logged rather than thrown.
         */
        fun writeToFile(ctx: Context, fileName: String, `object`: Any) {
            var oos: ObjectOutputStream? = null
            try {
                val fos = ctx.openFileOutput(fileName, Context.MODE_PRIVATE)
                oos = ObjectOutputStream(fos)
                oos.writeObject(`object`)
                fos.fd.sync() // force to flush
            } catch (e: IOException) {
                Timber.e(e, "exception while writing to file")
            } finally {
                closeSilently(oos)
            }
        }

        /**
         * FileWriter without append truncates the file first and uses the platform default
         * charset; write and close errors are logged, never thrown.
         */
        @JvmStatic
        fun writeString(file: File, string: String) {
            var writer: BufferedWriter? = null
            try {
                writer = BufferedWriter(FileWriter(file))
                writer.write(string)
            } catch (e: IOException) {
                Timber.e(e, "exception while writing to file")
            } finally {
                // Close errors get their own catch so that nothing thrown while closing escapes
                // the finally block.
                if (writer != null) {
                    try {
                        writer.flush()
                        writer.close()
                    } catch (e: IOException) {
                        Timber.e(e, "exception while closing BufferedWriter")
                    }

                }
            }
        }

        /**
         * Returns null when the file is missing or reading fails; otherwise it returns the text
         * with its line breaks removed, as readString(InputStream) produces it.
         */
        fun readString(file: File): String? {
            var inputStream: InputStream? = null
            var result: String? = null
            try {
                inputStream = FileInputStream(file)
                result = readString(inputStream)
            } catch (e: FileNotFoundException) {
                // missing file reads as null
            } catch (e: IOException) {
                Timber.e(e, "exception while reading file")
            } finally {
                closeSilently(inputStream)
            }
            return result
        }

        /**
         * Joins lines with no separator, so "a\nb\n" becomes "ab"; an empty stream gives "".
         * Decoding uses the default charset.
         */
        @Throws(IOException::class)
        fun readString(inputStream: InputStream): String {
            val bufferedReader = BufferedReader(InputStreamReader(inputStream))
            var receiveString: String?
            val stringBuilder = StringBuilder()

            receiveString = bufferedReader.readLine()
            while (receiveString != null) {
                stringBuilder.append(receiveString)
                receiveString = bufferedReader.readLine()
            }
            // Closing the reader also closes the caller's stream, so the later closeSilently in
            // readString(File) closes it a second time.
            bufferedReader.close()
            return stringBuilder.toString()
        }

        /**
         * Copies the stream into file in 8 KiB chunks, overwriting it. Only the output is closed
         * here; the input belongs to the caller. A FileOutputStream failure is thrown before the
         * try block.
         */
        @Throws(IOException::class)
        fun write(input: InputStream, file: File) {
            val output = FileOutputStream(file)
            val buf = ByteArray(1024 * 8)
            try {
                var read = input.read(buf)
                while (read != -1) {
                    output.write(buf, 0, read)
                    read = input.read(buf)
                }
            } finally {
                closeSilently(output)
            }
        }

        /**
         * Returns true only after the whole content has been copied. An unopenable URI or a copy
         * error gives false, and file may then hold a partial copy that the callers delete.
         */
        fun copyFile(ctx: Context, uri: Uri, file: File): Boolean {
            try {
                val inputStream = ctx.contentResolver.openInputStream(uri)
                try {
                    write(inputStream!!, file)
                    // The finally block still runs after this return, so the input stream is
                    // closed on success too.
                    return true
                } catch (e: IOException) {
                    Timber.e(e, "exception while copying file")
                } finally {
                    closeSilently(inputStream)
                }
            } catch (e: FileNotFoundException) {
                e.printStackTrace()
            }
            return false
        }

        /**
         * Accepts null and prints close errors instead of throwing, so it can be called from
         * finally blocks without hiding the first exception.
         */
        @JvmStatic
        fun closeSilently(closeable: Closeable?) {
            try {
                closeable?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }

        /**
         * Returns a readable image file, or null after a toast. file: URIs are used in place.
         * Other schemes are copied into cacheDir under the provider's display name, overwriting
         * any cached file that has the same name.
         */
        fun attachFile(ctx: Context, uri: Uri): File? {
            val file: File
            var ok: Boolean
            if ("file" == uri.scheme) {
                // Local file uris are used in place and never copied, so they are never deleted
                // below.
                file = File(uri.path)
                ok = true
            } else {
                val name = readName(ctx, uri)
                // readName may return null when the provider has no display name; the attachment
                // is then rejected.
                if (name == null) {
                    Toast.makeText(ctx, R.string.error_attachment, Toast.LENGTH_LONG).show()
                    return null
                }
                file = File(ctx.cacheDir, name)
                // Rejects names that escape cacheDir: a display name of ".." resolves to
                // cacheDir's parent, whose parent is not cacheDir.
                if (!isInDir(ctx.cacheDir, file)) {
                    Toast.makeText(ctx, R.string.error_attachment, Toast.LENGTH_LONG).show()
                    return null
                }
                ok = copyFile(ctx, uri, file)
            }

            // ok is always true for file: URIs, so this branch only removes a failed or partial
            // copy.
            if (!ok) {
                Toast.makeText(ctx, R.string.error_attachment, Toast.LENGTH_LONG).show()
                file.delete()
                return null
            } else if (!isImage(file)) {
                Toast.makeText(ctx, R.string.error_not_an_image, Toast.LENGTH_LONG).show()
                if ("file" != uri.scheme) {
                    file.delete()
                }
                return null
            }
            return file
        }

        /**
         * All or nothing: the first failing URI returns null for the whole list, and copies
         * already made for earlier URIs stay in cacheDir. file: URIs are added as they are, with
         * no copy and no image check. Files keep the order of uriList.
         */
        @JvmStatic
        fun attachFiles(ctx: Context, uriList: List<Uri>): List<File>? {
            val fileList = mutableListOf<File>()
            for (uri in uriList) {
                val file: File
                var ok: Boolean
                if ("file" == uri.scheme) {
                    file = File(uri.path)
                } else {
                    val name = readName(ctx, uri)
                    if (name == null) {
                        Toast.makeText(ctx, R.string.error_attachment, Toast.LENGTH_LONG).show()
                        Timber.e(ctx.resources.getString(R.string.error_attachment))
                        return null
                    }
                    file = File(ctx.cacheDir, name)
                    if (!isInDir(ctx.cacheDir, file)) {
                        Toast.makeText(ctx, R.string.error_attachment, Toast.LENGTH_LONG).show()
                        Timber.e(ctx.resources.getString(R.string.error_attachment))
                        return null
                    }
                    ok = copyFile(ctx, uri, file)
                    if (!ok) {
                        Toast.makeText(ctx, R.string.error_attachment, Toast.LENGTH_LONG).show()
                        Timber.e(ctx.resources.getString(R.string.error_attachment))
                        file.delete()
                        return null
                    } else if (!isImage(file)) {
                        Toast.makeText(ctx, R.string.error_attachment, Toast.LENGTH_LONG).show()
                        Timber.e(ctx.resources.getString(R.string.error_attachment))
                        file.delete()
                        return null
                    }
                }
                fileList.add(file)
            }
            return fileList
        }

        /**
         * Takes DISPLAY_NAME from the first row and keeps only its last path segment, so
         * "dir/photo.jpg" becomes "photo.jpg". Returns null when there is no cursor, no row or a
         * null column.
         */
        private fun readName(context: Context, uri: Uri): String? {
            val projection = arrayOf(OpenableColumns.DISPLAY_NAME)
            val cursor = context.contentResolver.query(uri, projection, null, null, null)
            var result: String? = null
            if (cursor != null && cursor.moveToFirst()) {
                result = cursor.getString(0)?.let { File(it).name }
            }
            cursor?.close()
            return result
        }

        /**
         * True only when file is a direct child of dir after resolving "..", "." and symlinks; a
         * canonicalization failure counts as outside.
         */
        private fun isInDir(dir: File, file: File): Boolean {
            return try {
                file.canonicalFile.parentFile == dir.canonicalFile
            } catch (e: IOException) {
                false
            }
        }

        @JvmStatic
        fun formatFileSize(ctx: Context, bytes: Long): String {
            val kb = (bytes / 1024).toString()
            return ctx.getString(R.string.size_kb, kb)
        }

        /**
         * inJustDecodeBounds reads only the header and allocates no pixels. A missing or
         * undecodable file leaves the sizes non-positive, which gives false.
         */
        fun isImage(file: File): Boolean {
            val options = BitmapFactory.Options()
            options.inJustDecodeBounds = true
            BitmapFactory.decodeFile(file.path, options)
            return options.outWidth > 0 && options.outHeight > 0
        }

        /**
         * The Bundle is written to a Parcel, marshalled, gzipped and Base64-encoded with the
         * DEFAULT flag, which adds line breaks. An IOException gives "". The parcel is recycled in
         * every case.
         */
        fun serializeBundle(bundle: Bundle?): String {
            val parcel = Parcel.obtain()
            try {
                parcel.writeBundle(bundle)

                val byteStream = ByteArrayOutputStream()
                val zip = GZIPOutputStream(BufferedOutputStream(byteStream))
                zip.write(parcel.marshall())
                // Closing the gzip stream writes its trailer and flushes the buffer, and it must
                // happen before toByteArray or the output is truncated.
                zip.close()

                return Base64.encodeToString(byteStream.toByteArray(), Base64.DEFAULT)
            } catch (e: IOException) {
                Timber.e(e, "failed to serialize bundle to base64")
                return ""
            } finally {
                parcel.recycle()
            }
        }

        /**
         * Reverses serializeBundle. Gzip errors, including the EOFException from the empty string
         * that serializeBundle returns on failure, give null. Malformed Base64 raises
         * IllegalArgumentException from Base64.decode, which propagates.
         */
        fun deserializeBundle(base64: String): Bundle? {
            val parcel = Parcel.obtain()
            var result: Bundle? = null
            try {
                val outStream = ByteArrayOutputStream()
                val buffer = ByteArray(1024)
                val zip = GZIPInputStream(ByteArrayInputStream(Base64.decode(base64, Base64.DEFAULT)))
                var read = zip.read(buffer)
                while (read != -1) {
                    outStream.write(buffer, 0, read)
                    read = zip.read(buffer)
                }
                zip.close()
                parcel.unmarshall(outStream.toByteArray(), 0, outStream.size())
                // unmarshall leaves the read position at the end of the data; without this rewind,
                // readBundle would find nothing to read.
                parcel.setDataPosition(0)
                result = parcel.readBundle()
            } catch (e: IOException) {
                Timber.e(e, "failed to deserialize bundle from base64")
            } finally {
                parcel.recycle()
            }
            return result
        }

        /**
         * Deletes everything inside dir recursively but keeps dir itself; a missing path or a
         * plain file is ignored.
         */
        fun clean(dir: File) {
            if (dir.exists() && dir.isDirectory) {
                removeFiles(dir.listFiles())
            }
        }

        /**
         * Returns false for a null or empty array. Children are deleted before their parent so the
         * directory is empty when its own delete runs; the recursive result is ignored, but a
         * child that survives makes the parent's delete fail.
         */
        private fun removeFiles(files: Array<File>?): Boolean {
            if (files == null || files.size <= 0) {
                return false
            }
            var deleted = true
            for (file in files) {
                if (file.isDirectory) {
                    removeFiles(file.listFiles())
                }
                // delete() comes first so it runs even after an earlier failure; "deleted &&
                // file.delete()" would short-circuit and skip the remaining files.
                deleted = file.delete() && deleted
            }
            return deleted
        }
    }
}
