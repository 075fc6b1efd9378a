// Stand-in for Firebase Storage's StorageReference (not served here): a path under the app's
// files dir storage/; putFile copies the file there, getDownloadUrl is the copy's file:// Uri.
package com.google.firebase.storage;

import android.net.Uri;

import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseException;
import com.google.firebase.internal.Local;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import com.google.android.gms.tasks.Task;


public class StorageReference {
    private final String path;

    public StorageReference(String path) {
        this.path = path;
    }

    public StorageReference child(String child) {
        StringBuilder sb = new StringBuilder(path);
        for (String s : child.split("/")) {
            if (s.isEmpty() || s.equals(".") || s.equals("..")) continue;
            sb.append(sb.length() == 0 ? "" : "/").append(s);
        }
        return new StorageReference(sb.toString());
    }

    public UploadTask putFile(Uri file) {
        String scheme = file.getScheme();
        try (InputStream in = scheme == null || scheme.equals("file") ? new FileInputStream(file.getPath())
                : Local.app().getContentResolver().openInputStream(file)) {
            File copy = copy();
            copy.getParentFile().mkdirs();
            // The copy is made on the calling thread before putFile returns, while the library
            // uploads in the background.
            Files.copy(in, copy.toPath(), StandardCopyOption.REPLACE_EXISTING);
            return new UploadTask(Tasks.forResult(new UploadTask.TaskSnapshot()));
        } catch (Exception e) {
            return new UploadTask(Tasks.forException(e));
        }
    }

    public Task<Uri> getDownloadUrl() {
        File copy = copy();
        // A plain FirebaseException in this stub, where the library fails with a StorageException
        // whose code is object-not-found.
        return copy.isFile() ? Local.done(Uri.fromFile(copy)) : Local.fail(new FirebaseException("Object does not exist at location."));
    }

    private File copy() {
        return Local.file("storage/" + path);
    }
}
