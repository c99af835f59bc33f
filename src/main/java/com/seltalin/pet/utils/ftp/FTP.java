/*
 * Moves single files to, from and off the FTP server under a root directory chosen by the
 * constructor. Each public operation follows the same sequence: open connects and logs in, one
 * transfer or delete runs, and close logs out in a finally block. All calls use the one FTPClient
 * field, so an instance should run one operation at a time. Results go to the caller through
 * listener callbacks carrying step strings, while connection and I/O errors propagate as
 * IOException.
 */
package com.seltalin.pet.utils.ftp;

import com.seltalin.pet.PetApp;
import com.seltalin.pet.constant.ConstServlet;

import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPFile;
import org.apache.commons.net.ftp.FTPReply;
import org.apache.commons.net.io.CopyStreamAdapter;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Pictures on the app's FTP server (ConstServlet.HOST:FTP_PORT, user pet/pet), kept under /ftp_pet_pic
 * (certification and promotion pictures, shown by Utils.GetWWWUrlGsPic). Every call blocks: run it on a
 * worker thread. Remote names are "<telnum>/<file>" below the root.
 */
public class FTP {
    public interface UploadProgressListener {
        void onUploadProgress(String currentStep, long uploadSize, File file);
    }

    public interface DownLoadProgressListener {
        void onDownLoadProgress(String currentStep, long progress, File file);
    }

    public interface DeleteFileProgressListener {
        void onDeleteProgress(String currentStep);
    }

    private final String root;
    /**
     * One client serves every call on this instance; it is reconnected by open for each operation.
     */
    private final FTPClient client = new FTPClient();

    public FTP() {
        this("/ftp_pet_pic");
    }

    protected FTP(String root) {
        this.root = root;
    }

    /**
     * The control encoding is set before connect so it applies to this session's file names.
     * Passive mode and binary type come after login; binary keeps picture bytes unaltered by
     * line-ending conversion.
     */
    private void open() throws IOException {
        client.setControlEncoding("UTF-8");
        client.setConnectTimeout(10000);
        client.connect(ConstServlet.HOST, ConstServlet.FTP_PORT);
        // A refused connection or a failed login closes the socket before throwing, so no
        // half-open connection is left behind.
        if (!FTPReply.isPositiveCompletion(client.getReplyCode()) || !client.login("pet", "pet")) {
            close();
            throw new IOException("FTP login failed");
        }
        client.enterLocalPassiveMode();
        client.setFileType(FTPClient.BINARY_FILE_TYPE);
    }

    /**
     * close is best effort: logout precedes disconnect, and any IOException is ignored so it
     * cannot mask the operation's own result.
     */
    private void close() {
        try {
            if (client.isConnected()) {
                client.logout();
                client.disconnect();
            }
        } catch (IOException ignored) {
        }
    }

    /** Steps: "数据正在上传" (bytes sent so far), then "数据上传成功" or "数据上传失败". */
    public void uploadSingleFile(File file, String remoteDir, UploadProgressListener listener) throws IOException {
        open();
        try (InputStream in = new FileInputStream(file)) {
            // remoteDir is appended as is, so it needs a leading slash; for example "/13100000000"
            // gives "/ftp_pet_pic/13100000000".
            String dir = root + remoteDir;
            // Both makeDirectory results are ignored, so an existing directory is harmless. Only
            // these two levels are created, so remoteDir must be a single segment.
            client.makeDirectory(root);
            client.makeDirectory(dir);
            // Clamping the size to 1 avoids dividing by zero for an empty file.
            long size = Math.max(1, file.length());
            client.setCopyStreamListener(new CopyStreamAdapter() {
                long last = -1;

                @Override
                public void bytesTransferred(long total, int bytes, long streamSize) {
                    // The listener fires only when the whole percentage changes. For a 200-byte
                    // file, 50 bytes sent reports once at 25%. The listener receives the byte
                    // total, not the percentage.
                    if (total * 100 / size != last) {
                        last = total * 100 / size;
                        listener.onUploadProgress("数据正在上传", total, file);
                    }
                }
            });
            // The store runs only if the change of directory succeeded, and the file keeps its
            // local name on the server.
            boolean ok = client.changeWorkingDirectory(dir) && client.storeFile(file.getName(), in);
            // Unless an exception was thrown, a final success or failure step always follows the
            // progress steps.
            listener.onUploadProgress(ok ? "数据上传成功" : "数据上传失败", file.length(), file);
        } finally {
            close();
        }
    }

    /** Steps: "数据正在下载" (percent), then "数据下载成功", "云上数据不存在" or "数据下载失败". */
    public void downloadSingleFile(String remoteFile, String localDir, String localFileName,
                                   DownLoadProgressListener listener) throws IOException {
        File local = new File(localDir, localFileName);
        open();
        try {
            // remoteFile is relative to the root, for example "13100000000/a.jpg" becomes
            // "/ftp_pet_pic/13100000000/a.jpg".
            String path = root + "/" + remoteFile;
            FTPFile[] files = client.listFiles(path);
            // An empty listing reports the not-found step and returns before any local file is
            // created; the finally block still closes the connection.
            if (files.length == 0) {
                listener.onDownLoadProgress("云上数据不存在", 0, local);
                return;
            }
            // The expected size comes from the listing entry and is clamped to 1 for the
            // percentage division.
            long size = Math.max(1, files[0].getSize());
            local.getParentFile().mkdirs();
            client.setCopyStreamListener(new CopyStreamAdapter() {
                long last = -1;

                @Override
                public void bytesTransferred(long total, int bytes, long streamSize) {
                    // Percentages are capped at 100 in case more bytes arrive than the listing
                    // reported.
                    if (Math.min(100, total * 100 / size) != last) {
                        last = Math.min(100, total * 100 / size);
                        listener.onDownLoadProgress("数据正在下载", last, local);
                    }
                }
            });
            boolean ok;
            // The output stream is closed before the final step is reported, so the local file is
            // complete when the listener sees "数据下载成功".
            try (OutputStream out = new FileOutputStream(local)) {
                ok = client.retrieveFile(path, out);
            }
            listener.onDownLoadProgress(ok ? "数据下载成功" : "数据下载失败", 100, local);
        } finally {
            close();
        }
    }

    /** A bare file name is taken as one of the logged-in user's. Steps: "ftp文件删除成功" / "ftp文件删除失败". */
    public void deleteSingleFile(String remoteFile, DeleteFileProgressListener listener) throws IOException {
        // A bare name gets the logged-in user's phone folder: "a.jpg" becomes "<qj_telnum>/a.jpg",
        // while any name containing "/" is used unchanged.
        String name = remoteFile.contains("/") ? remoteFile : PetApp.qj_telnum + "/" + remoteFile;
        open();
        try {
            listener.onDeleteProgress(client.deleteFile(root + "/" + name) ? "ftp文件删除成功" : "ftp文件删除失败");
        } finally {
            close();
        }
    }
}
