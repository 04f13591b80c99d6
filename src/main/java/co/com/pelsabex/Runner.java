/*
 * Command-line entry point that decodes a PDF417 barcode from the image file named in args[0]. It
 * splits the text with ExtractorProperties, reads the fields with Extractor, builds a Person and
 * prints it as JSON. Each step is chained through a vavr Try. Any exception, such as a missing
 * argument, an unreadable image, no barcode or text in an unexpected layout, ends in a printed
 * stack trace instead of output.
 */
package co.com.pelsabex;

import com.google.gson.Gson;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.Result;
import com.google.zxing.client.j2se.BufferedImageLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import io.vavr.Tuple3;
import io.vavr.control.Try;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Map;

import javax.annotation.Nonnull;
import javax.imageio.ImageIO;

public class Runner {

    private static final Gson gson = new Gson();

    /**
     * Reading or decoding errors come back as a Failure instead of being thrown.
     */
    private static @Nonnull Try<String> decodeBarcode(final @Nonnull File image) {
        return Try.of(() -> {
            final Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
            // TRY_HARDER spends more time searching, the reader looks only for PDF_417, and
            // PURE_BARCODE false allows the barcode to sit anywhere in a larger image.
            hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
            hints.put(DecodeHintType.POSSIBLE_FORMATS, EnumSet.of(BarcodeFormat.PDF_417));
            hints.put(DecodeHintType.PURE_BARCODE, Boolean.FALSE);

            // ImageIO.read returns null when no reader handles the file, and the exception that
            // follows is captured by the Try.
            final BufferedImage bufferedImage = ImageIO.read(image);
            final LuminanceSource source = new BufferedImageLuminanceSource(bufferedImage);
            final BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(source));
            final MultiFormatReader multiFormatReader = new MultiFormatReader();
            multiFormatReader.setHints(hints);

            // The reader throws NotFoundException when it finds no barcode, which becomes a
            // Failure.
            final Result result = multiFormatReader.decode(bitmap);
            return result.getText();
        });
    }

    public static void main(final String[] args) {
        // Without an argument, args[0] throws ArrayIndexOutOfBoundsException inside the Try.
        Try.of(() -> new File(args[0]))
                .flatMapTry(Runner::decodeBarcode)
                .map(barcode -> {
                    final ExtractorProperties properties = ExtractorProperties.fromString(barcode);
                    final Extractor extractor = Extractor.of(properties);
                    final Tuple3<Gender, String, String> compositionPart = extractor.getCompositionPart();
                    // With no second name, getSecondName returns "", so the trailing space is trimmed.
                    final String names = String.join(" ", extractor.getName(), extractor.getSecondName()).trim();
                    // Person.from takes the birth day, gender and blood type in that order, so the
                    // tuple is read as _3, _1, _2. The last names are joined with a space.
                    return Person.from(
                            extractor.getId(),
                            names,
                            extractor.getFirstLastName() + " " + extractor.getSecondLastName(),
                            compositionPart._3,
                            compositionPart._1,
                            compositionPart._2);
                })
                .map(gson::toJson)
                .onSuccess(System.out::println)
                .onFailure(Throwable::printStackTrace);
    }

}
