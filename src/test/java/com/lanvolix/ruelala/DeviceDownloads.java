package com.lanvolix.ruelala;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;

/**
 * The device's downloads in MediaStore, which Robolectric's host does not have: an entry is a
 * file in a temporary folder, so that what the app saves there can be read back.
 */
public class DeviceDownloads extends ContentProvider {
    private final List<File> files = new ArrayList<>();

    /** Installs the provider under MediaStore's authority for the test's application. */
    public static DeviceDownloads install() {
        return Robolectric.setupContentProvider(DeviceDownloads.class, MediaStore.AUTHORITY);
    }

    /** The bytes of the entry that the uri names. */
    public byte[] read(Uri uri) throws IOException {
        return Files.readAllBytes(files.get((int) ContentUris.parseId(uri)).toPath());
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        try {
            files.add(File.createTempFile("download", values.getAsString(MediaStore.MediaColumns.DISPLAY_NAME)));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return ContentUris.withAppendedId(uri, files.size() - 1);
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        return ParcelFileDescriptor.open(files.get((int) ContentUris.parseId(uri)), ParcelFileDescriptor.parseMode(mode));
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return "application/pdf";
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
