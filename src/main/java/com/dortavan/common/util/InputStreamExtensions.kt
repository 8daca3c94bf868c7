/*
 * Writes the bytes of the receiving InputStream to a file and returns a Uri for it. One path adds
 * a PDF entry to the shared Downloads collection through MediaStore; the other writes into the
 * app's external files directory and exposes the file through FileProvider. Both return null
 * instead of a Uri when the target cannot be created.
 */
package com.dortavan.common.util

import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore

import androidx.core.content.FileProvider

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream

fun InputStream.saveFileUsingMediaStore(
    context: Context,
    fileName: String
): Uri? {
    var stream: Uri? = null
    val values = ContentValues()
    values.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
    values.put(MediaStore.MediaColumns.MIME_TYPE, "application/pdf")
    values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DOWNLOADS)

    val resolver = context.contentResolver
    // If insert returns null, nothing is copied and null is returned; the input is closed by use
    // only when a Uri exists.
    stream = resolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, values)

    stream?.let { uri ->
        this.use { input ->
            resolver.openOutputStream(uri)?.use { output ->
                input.copyTo(output)
            }
        }
    }

    return stream
}

fun InputStream.saveFileToExternalStorage(context: Context, fileName: String): Uri? {
    return try {
        val outputFile = File("${context.getExternalFilesDir(null)}${File.separator}$fileName")
        var output: OutputStream? = null
        try {
            var read = 0
            var bytes = kotlin.ByteArray(4096)
            output = FileOutputStream(outputFile)

            // Copies in 4096-byte chunks until read returns -1, so a 10,000-byte stream takes
            // reads of 4096, 4096 and 1808 bytes.
            while (read(bytes).also { read = it } != -1) {
                output.write(bytes, 0, read)
            }
            output.flush()

            FileProvider.getUriForFile(context, "${context.packageName}.provider", outputFile)
        } catch (exception: IOException) {
            null
        } finally {
            output?.close()
        }
    } catch (exception: IOException) {
        null
    }
}
