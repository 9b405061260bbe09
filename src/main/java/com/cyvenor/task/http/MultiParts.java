package com.cyvenor.task.http;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * The parts of a multipart/form-data body: plain form fields and files, written in the order they
 * were put.
 */
public class MultiParts {

    private final List<Part> parts = new ArrayList<>();
    private String boundary = UUID.randomUUID().toString();

    /**
     * Adds a form field.
     */
    public void put(@NonNull String name, @Nullable String value) {
        parts.add(new Part(name, null, null, value == null ? "" : value, null));
    }

    /**
     * Adds a file part. A null or unparsable mime type is sent without a content type.
     */
    public void put(@NonNull String name, @NonNull String fileName, @Nullable String mimeType, @NonNull File file) {
        parts.add(new Part(name, fileName, mimeType, null, file));
    }

    @NonNull
    public String getBoundary() {
        return boundary;
    }

    public void setBoundary(@NonNull String boundary) {
        this.boundary = boundary;
    }

    /**
     * Writes every part into the builder and sets its type to multipart/form-data.
     */
    public void writeTo(@NonNull MultipartBody.Builder builder) {
        builder.setType(MultipartBody.FORM);
        for (Part part : parts) {
            if (part.file == null) {
                builder.addFormDataPart(part.name, part.value);
            } else {
                MediaType type = part.mimeType == null ? null : MediaType.parse(part.mimeType);
                builder.addFormDataPart(part.name, part.fileName, RequestBody.create(type, part.file));
            }
        }
    }

    private static final class Part {
        final String name;
        final String fileName;
        final String mimeType;
        final String value;
        final File file;

        Part(String name, String fileName, String mimeType, String value, File file) {
            this.name = name;
            this.fileName = fileName;
            this.mimeType = mimeType;
            this.value = value;
            this.file = file;
        }
    }
}
