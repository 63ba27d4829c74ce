/*
 * Prepares the parts of a support email on a background task: a subject that joins the given
 * subject and name, the message text, and a Uri to a newly written text file with app, OS and
 * device details. prepareMail starts a MailTask; doInBackground builds the Message off the main
 * thread, and onPostExecute passes it to the Listener. The file Uri in the Message is null
 * whenever the file could not be created or written.
 */
package ru.pelrorex.common;

import android.content.Context;
import android.net.Uri;
import android.os.Build;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;

import ru.pelrorex.common.task.BaseAsyncTask;
import ru.pelrorex.utils.FilesUtils;

public class MailHelper {
    public static void prepareMail(Context context, String name, String subject, String message, Listener listener) {
        new MailTask(context, name, subject, message, listener).start();
    }

    /**
     * Immutable result passed to the listener; file may be null when no log file could be made.
     */
    public static class Message {
        private final String subject;
        private final String message;
        private final Uri file;

        private Message(String subject, String message, Uri file) {
            this.subject = subject;
            this.message = message;
            this.file = file;
        }

        public String getSubject() {
            return subject;
        }

        public String getMessage() {
            return message;
        }

        public Uri getFile() {
            return file;
        }
    }

    private static class MailTask extends BaseAsyncTask<Void, Void, Message> {
        private final Context mContext;
        private final String mName;
        private final String mSubject;
        private final String mMessage;
        private final Listener mListener;

        private MailTask(Context context, String name, String subject, String message, Listener listener) {
            mContext = context;
            mName = name;
            mSubject = subject;
            mMessage = message;
            mListener = listener;
        }

        @Override
        protected Message doInBackground(Void... params) {
            Uri fileUri = getFileUri();
            // A Message is returned even when fileUri is null, so a missing attachment does not
            // turn into an error.
            return new Message(getSubject(), mMessage, fileUri);
        }

        @Override
        protected void onPostExecute(Message message) {
            // A null listener makes the task a no-op after it builds the message; error is called
            // only for a null result.
            if (mListener != null) {
                if (message == null) {
                    mListener.error();
                } else {
                    mListener.apply(message);
                }
            }
        }

        private String getSubject() {
            // For example, subject "Feedback" and name "App" give "Feedback - App".
            return String.format("%1$s - %2$s", mSubject, mName);
        }

        private Uri getFileUri() {
            File file = getMessageFile();
            return file == null ? null : Uri.fromFile(file);
        }

        private File getMessageFile() {
            // Returns null without touching the disk when external storage cannot be written.
            if (!FilesUtils.isExternalStorageWritable()) {
                return null;
            }

            // The millisecond timestamp in the name (log_<millis>.txt) keeps repeated reports from
            // reusing the same file.
            File file = new File(mContext.getExternalFilesDir(null), String.format("log_%1$d.txt", System.currentTimeMillis()));
            try {
                // A false result means the file already exists, and this is treated as failure; an
                // IOException is tolerated only if the file exists anyway.
                if (!file.createNewFile()) {
                    return null;
                }
            } catch (IOException e) {
                if (!file.exists()) {
                    return null;
                }
            }

            String content = "";
            content += "App version: 3.7.6 (376)\n";
            content += "Package name: " + mContext.getPackageName() + "\n";
            content += "OS version: " + Build.VERSION.RELEASE + " (" + Build.VERSION.SDK_INT + ")\n";
            content += "Device: " + Build.MANUFACTURER + " " + Build.MODEL + " (" + Build.HOST + ")\n";

            OutputStreamWriter outputStreamWriter = null;
            try {
                // FileOutputStream replaces any existing contents, and the writer uses the
                // platform's default charset.
                outputStreamWriter = new OutputStreamWriter(new FileOutputStream(file));
                outputStreamWriter.write(content);
            } catch (IOException e) {
                return null;
            } finally {
                // Closing in finally flushes the buffered text; a failed close is ignored and the
                // file is still returned.
                if (outputStreamWriter != null) {
                    try {
                        outputStreamWriter.close();
                    } catch (IOException ignored) {}
                }
            }
            return file;
        }
    }

    public interface Listener {
        public void apply(Message message);
        public void error();
    }
}
