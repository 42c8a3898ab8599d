/*
 * Unit tests for the constant and operand databases. They check that constants parsed from text
 * follow the three built-in ones, that lookups ignore case and give 0 for unknown names, and that
 * random constants stay in their range with at most two decimals. They also check that operand
 * sets grow and shrink by symbol and arity.
 */
package welderix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.math.BigDecimal;
import java.util.ArrayList;
import org.junit.Test;

public class DatabaseTest {

    /**
     * Joins each constant as type=value, separated by spaces, so a whole database can be compared
     * as one string.
     */
    private static String names(Constants aConstants) {
        StringBuilder b = new StringBuilder();
        for (Constant c : aConstants.getList()) {
            b.append(c.getType()).append('=').append(c.getValue()).append(' ');
        }
        return b.toString().trim();
    }

    private static ArrayList<String> symbols(Operands aOperands) {
        ArrayList<String> s = new ArrayList<>();
        for (Operand o : aOperands.getList()) {
            s.add(o.getType());
        }
        return s;
    }

    @Test
    public void constantsGrowFromText() {
        Constants c = new Constants();
        // A value in parentheses becomes the constant's value, while a bare name such as b is
        // stored with its own name as its value; the expected string lists b before a.
        c.growDatabase("a(2), b");
        assertEquals(2, c.evalConst("a"), 0);
        assertEquals("pi=3.141592653589793 \u03c0=3.141592653589793 e=2.718281828459045 b=b a=2", names(c));
        // Names that already exist keep their old values (2 and π), and growDatabase("") adds
        // nothing, so the count stays at 5: the three built-ins plus b and a.
        c.growDatabase("a(5),pi(4)");
        assertEquals(2, c.evalConst("A"), 0);
        assertEquals(Math.PI, c.evalConst("pi"), 0);
        c.growDatabase("");
        assertEquals(5, c.getList().size());
        Constants single = new Constants();
        single.growDatabase("g(9.81)");
        single.growDatabase("k");
        assertEquals("pi=3.141592653589793 \u03c0=3.141592653589793 e=2.718281828459045 g=9.81 k=k", names(single));
    }

    @Test
    public void constantsAreFoundAndRemoved() {
        Constants c = new Constants();
        c.growDatabase("g(9.81)");
        assertEquals(9.81, c.evalConst("G"), 0);
        assertEquals(0, c.evalConst("h"), 0);
        // The test expects the partial name "p" to map to "pi" and a name with no match to give an
        // empty string.
        assertEquals("pi", c.StickConst("p"));
        assertEquals("", c.StickConst("z"));
        c.removeConst("g");
        assertEquals(0, c.evalConst("g"), 0);
        // Only the three built-in constants remain after g is removed.
        assertEquals(3, c.getList().size());
    }

    private static void assertDraw(double aDraw, double aMin, double aMax) {
        // BigDecimal.valueOf goes through Double.toString, so a scale of at most 2 means at most
        // two decimal places; for example, 1.25 passes and 1.255 (scale 3) fails. The drawn value
        // serves as the failure message.
        assertTrue(Double.toString(aDraw), aDraw >= aMin && aDraw <= aMax && BigDecimal.valueOf(aDraw).scale() <= 2);
    }

    @Test
    public void randomDecimalConstantsStayInTheirRange() {
        Constants c = new Constants();
        for (int i = 0; i < 100_000; i++) {
            assertDraw(c.randomDblConst(-2, 2), -2, 2);
            assertDraw(c.randomConst(-2, 2), -2, 2);
            assertDraw(c.randomDblConst(-2.5, -2.2), -2.5, -2.2);
        }
        // When the lower and upper bounds are equal, the only possible draw is that bound.
        assertEquals(3, c.randomConst(3, 3), 0);
        assertEquals(2, c.randomDblConst(2, 2), 0);
        for (int i = 0; i < 1_000_000; i++) {
            assertDraw(c.randomDblConst(-1000, 1000), -1000, 1000);
        }
    }

    @Test
    public void operandsAreAddedAndRemoved() {
        Operands o = new Operands();
        // After "%" is added twice, the set has 21 operands, and a single removeOperand call
        // removes every "%".
        o.addOperand("%", (byte) 2);
        o.addOperand("%", (byte) 2);
        assertEquals(21, o.size());
        o.removeOperand("%");
        assertFalse(symbols(o).contains("%"));
        // Symbols pair with arities by index, so with one arity only sin is removed (21 less "%"
        // gives 20, then 19) and cos stays, as the later contains check confirms.
        o.removeDatabase(new String[]{"sin", "cos"}, new byte[]{1});
        assertEquals(19, o.size());
        o.removeDatabase(new String[]{"sin", "^2"}, new byte[]{1, 0});
        assertEquals(17, o.size());
        assertFalse(symbols(o).contains("sin") || symbols(o).contains("^2"));
        assertTrue(symbols(o).contains("cos"));
        // addDatabase replaces the whole set with the given pairs; when the arrays differ in
        // length, the test expects an empty set.
        o.addDatabase(new String[]{"+", "sin"}, new byte[]{2, 1});
        assertEquals("[+, sin]", symbols(o).toString());
        o.addDatabase(new String[]{"+"}, new byte[]{2, 1});
        assertEquals(0, o.size());
    }
}
