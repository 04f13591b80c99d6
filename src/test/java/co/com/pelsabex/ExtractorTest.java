package co.com.pelsabex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import io.vavr.Tuple;

import org.junit.jupiter.api.Test;

class ExtractorTest {

    private static Extractor extractorOf(final String text) {
        return Extractor.of(ExtractorProperties.fromString(text));
    }

    @Test
    void readsFieldsWithoutMarkerAndWithoutSecondName() {
        final Extractor extractor =
                extractorOf("\u0000\u0000123456789\u0000\u000052671209DIAZ\u0000LOPEZ\u0000ANA\u0000\u00000F1985123108001AB\u0000");

        assertEquals("52671209", extractor.getId());
        assertEquals("DIAZ", extractor.getFirstLastName());
        assertEquals("LOPEZ", extractor.getSecondLastName());
        assertEquals("ANA", extractor.getName());
        assertEquals("", extractor.getSecondName());
        assertEquals(Tuple.of(Gender.FEMALE, "AB", "19851231"), extractor.getCompositionPart());
    }

    @Test
    void keepsTheMinusOfANegativeBloodType() {
        final Extractor extractor =
                extractorOf("\u0000\u0000123456789\u0000\u000052671209DIAZ\u0000LOPEZ\u0000ANA\u0000\u00000F1985123108001O-\u0000");

        assertEquals(Tuple.of(Gender.FEMALE, "O-", "19851231"), extractor.getCompositionPart());
    }

    @Test
    void rejectsAnIdPartWithoutUpperCaseLetter() {
        final Extractor extractor =
                extractorOf("\u0000\u0000123456789\u0000\u000052671209\u0000LOPEZ\u0000ANA\u0000\u00000F1985123108001AB\u0000");

        assertThrows(IllegalArgumentException.class, extractor::getId);
    }

    @Test
    void rejectsAnUnknownGenderLetter() {
        final Extractor extractor =
                extractorOf("\u0000\u0000123456789\u0000\u000052671209DIAZ\u0000LOPEZ\u0000ANA\u0000\u00000X1985123108001AB\u0000");

        assertThrows(IllegalArgumentException.class, extractor::getCompositionPart);
    }

}
