/*
 * Posts one file to a server as a multipart-style body delimited by the token *****. The outer
 * class holds the base URL, the key store used for one request header, and a mutable path.
 * UploadTask reads that path when run starts, so the path must be set before the task runs. The
 * task streams the file in 1 KB chunks between an opening and a closing delimiter, then reads the
 * response code. I/O errors are printed and swallowed, so whoever runs the task gets no sign of
 * failure.
 */
package io.codevo.odea.octopus.internal;

import com.valranix.appconnect.sdk.AppConnectInternal;

import java.io.Closeable;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;

import unnamed.CommonUtils;

public final class FileUploader {

    public final String baseUrl;
    public final KeyPairStore requestInfo;
    public final ExecutorService executor = ExecutorHolder.serialExecutor;

    /**
     * This field is read when each task runs, not when the task is created. Changing it before a
     * pending task runs changes where that task posts.
     */
    public String path;

    public FileUploader(
            final String baseUrl,
            final KeyPairStore requestInfo) {
        this.baseUrl = baseUrl;
        this.requestInfo = requestInfo;
    }

    public final class UploadTask implements Runnable {
        public final File file;
        public final String sessionId;
        public final String fieldName;

        public UploadTask(final File file, final String sessionId, final String fieldName) {
            this.file = file;
            this.sessionId = sessionId;
            // replaceAll takes a regex, so the dot is escaped; for example, "a.b" becomes "a_b".
            this.fieldName = fieldName.replaceAll("\\.", "_");
        }

        /**
         * Close failures are printed instead of thrown, so the finally block can still close the
         * other resources and disconnect.
         */
        public static void closeQuietly(final Closeable closeable) {
            try {
                closeable.close();
            } catch (final IOException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void run() {
            HttpURLConnection urlConnection = null;
            DataOutputStream outputStream = null;
            FileInputStream inputStream = null;

            try {
                final String formattedUri = new StringBuilder().append(baseUrl).append(path).toString();
                urlConnection = ((HttpURLConnection) AppConnectInternal
                        .openConnection(new URL(formattedUri)));

                urlConnection.setUseCaches(false);
                urlConnection.setDoOutput(true);

                urlConnection.setRequestMethod(HttpConstants.HttpMethod.POST.getValue());
                urlConnection.setRequestProperty(((String) CommonUtils.sealedValueL.get()),
                        ((String) CommonUtils.sealedValueN.get()));
                urlConnection.setRequestProperty(((String) CommonUtils.sealedValueO.get()),
                        ((String) CommonUtils.sealedValueP.get()));
                // This header value ends with the same ***** token that delimits the body below,
                // so the two must change together.
                urlConnection.setRequestProperty(((String) CommonUtils.sealedValueQ.get()),
                        new StringBuilder().append(((String) CommonUtils.sealedValueR.get())).append("*****")
                                .toString());
                urlConnection.setRequestProperty(((String) CommonUtils.sealedValueK.get()), sessionId);
                urlConnection.setRequestProperty(((String) CommonUtils.sealedValueM.get()), requestInfo.getKeyHash());
                outputStream = new DataOutputStream(urlConnection.getOutputStream());

                // For example, field "a_b" and file "x.log" give the part name "a_b_x.log".
                String fileName = fieldName + "_" + file.getName();
                outputStream.writeBytes("--*****\r\n");
                outputStream.writeBytes(((String) CommonUtils.sealedValueS.get()) + fileName + "\"\r\n");

                // This blank line ends the part headers; the raw file bytes follow it directly.
                outputStream.writeBytes("\r\n");
                final byte[] buffer = new byte[1024];

                inputStream = new FileInputStream(file);
                int bytesRead;
                while ((bytesRead = inputStream.read(buffer)) != -1) {
                    outputStream.write(buffer, 0, bytesRead);
                }


                outputStream.writeBytes("\r\n");
                // The closing delimiter carries two trailing dashes, marking the end of the body.
                outputStream.writeBytes("--*****--\r\n");
                outputStream.flush();

                // Asking for the response code makes HttpURLConnection finish sending the request
                // and wait for the server. Without this call the body may never be delivered.
                urlConnection.getResponseCode();//Required

            } catch (final IOException e) {
                e.printStackTrace();
            } finally {
                // Streams are closed before the connection is dropped; each is checked for null
                // because the failure may have happened before it was opened.
                if (outputStream != null) closeQuietly(outputStream);
                if (inputStream != null) closeQuietly(inputStream);
                if (urlConnection != null) urlConnection.disconnect();
            }
        }


    }
}
