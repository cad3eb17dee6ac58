package com.melsarel.base.utils.download;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.os.Environment;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.List;
import java.util.Random;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class DownloadTaskManagerTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final byte[] book = new byte[200 * 1024];
    private HttpServer server;
    private String base;
    private DownloadFileState result;

    @Before
    public void startServer() throws Exception {
        new Random(7).nextBytes(book);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/files/book.zip", exchange -> {
            exchange.sendResponseHeaders(200, book.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(book);
            }
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        DownloadTaskUtil.setDownloadTipInterface((ctx, state) -> "tip " + state);
    }

    @After
    public void stopServer() {
        server.stop(0);
        DownloadTaskUtil.setDownloadTipInterface(null);
    }

    private DownloadTask start(String url) {
        DownloadEntity entity = new DownloadEntity();
        entity.setUrl(url);
        return DownloadTaskManager.getInstance(context).startDownloadEntitys(entity, state -> result = state);
    }

    private void awaitResult() throws InterruptedException {
        for (int i = 0; i < 1000 && result == null; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertNotNull(result);
    }

    @Test
    public void aDownloadEndsCompleteWithTheServersFileInTheDownloadRoot() throws Exception {
        long[] announced = new long[1];
        DownloadTask task = start(base + "/files/book.zip");
        task.addDownloadTaskPrepareListener((percentage, length) -> announced[0] = length);
        awaitResult();

        assertEquals(2, result.state);
        assertEquals("tip 2", result.message);
        assertEquals(book.length, announced[0]);
        File saved = new File(DownloadFileUtil.getRootPath(context), "book.zip");
        assertEquals(saved.getPath(), result.savePath);
        assertArrayEquals(book, Files.readAllBytes(saved.toPath()));
        assertNull(DownloadTaskManager.getInstance(context).getDownloadTask(base + "/files/book.zip"));

        List<DownloadEntity> done = DownloadTaskManager.getInstance(context).getDownloadedTaskList(context);
        assertEquals(1, done.size());
        assertEquals(100, done.get(0).getPercentage());
        assertEquals(100, DownloadFileUtil.getProgressPercentage(done.get(0)));
    }

    @Test
    public void aMissingFileEndsInTheNetworkFileErrorAndStaysInTheDownloadingList() throws Exception {
        start(base + "/files/missing.zip");
        awaitResult();

        assertEquals(4, result.state);
        assertEquals("tip 4", result.message);
        List<DownloadEntity> open = DownloadTaskManager.getInstance(context).getDownloadingTaskList(context);
        assertEquals(1, open.size());
        assertEquals(4, open.get(0).getStatus());
    }
}
