package co.com.pelsabex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.client.j2se.MatrixToImageWriter;
import com.google.zxing.pdf417.PDF417Writer;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class RunnerTest {

    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private final ByteArrayOutputStream err = new ByteArrayOutputStream();
    private PrintStream originalOut;
    private PrintStream originalErr;

    @TempDir
    Path folder;

    @BeforeEach
    void capture() {
        originalOut = System.out;
        originalErr = System.err;
        System.setOut(new PrintStream(out, true));
        System.setErr(new PrintStream(err, true));
    }

    @AfterEach
    void restore() {
        System.setOut(originalOut);
        System.setErr(originalErr);
    }

    @Test
    void printsThePersonReadFromABarcodePicture() throws Exception {
        final String text = "\u0000\u0000PubDSK_1\u0000\u0000123456789\u0000\u00001020304050PEREZ\u0000\u0000GOMEZ"
                + "\u0000\u0000JUAN\u0000\u0000CARLOS\u0000\u00000M1990011505001O+\u0000";
        final Path picture = folder.resolve("card.png");
        MatrixToImageWriter.writeToPath(new PDF417Writer().encode(text, BarcodeFormat.PDF_417, 600, 200), "png", picture);

        Runner.main(new String[] {picture.toString()});

        assertEquals("{\"id\":\"1020304050\",\"names\":\"JUAN CARLOS\",\"lastNames\":\"PEREZ GOMEZ\","
                + "\"birthDay\":\"19900115\",\"gender\":\"MALE\",\"bloodType\":\"O+\"}", out.toString().trim());
        assertEquals("", err.toString());
    }

    @Test
    void printsAStackTraceAndNothingElseOnFailure() throws Exception {
        final Path notAPicture = Files.writeString(folder.resolve("notes.txt"), "not a picture");

        Runner.main(new String[] {});
        Runner.main(new String[] {notAPicture.toString()});

        assertEquals("", out.toString());
        assertTrue(err.toString().contains("ArrayIndexOutOfBoundsException"), err.toString());
        assertTrue(err.toString().contains("NullPointerException"), err.toString());
    }

}
