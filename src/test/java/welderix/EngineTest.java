/*
 * Unit tests for expression trees and for Solver's genetic operators. Trees are built by hand from
 * value and parent-index pairs, then evaluated both as numbers and as text, reduced, rated under
 * each fitness strategy, mutated, crossed and copied as the elite. After each change, malformed
 * checks that parent links, child slots and positions are still consistent. JUnit creates a new
 * instance for each test, so every test gets a fresh solver.
 */
package welderix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.function.DoubleUnaryOperator;
import org.junit.Test;

public class EngineTest {

    private final Solver solver = new Solver();

    /** Builds a tree from pairs of value and parent index; the first node is the root. */
    private TreeIFace tree(Object... aNodes) {
        // The root comes first, and each pair that follows adds a node under the node at the given
        // index; the first child added becomes the left operand, as in ((x^2)*(-3.0)) below.
        TreeIFace t = new TreeIFace(solver.constants, solver.operands);
        t.add((String) aNodes[0]);
        for (int i = 1; i < aNodes.length; i += 2) {
            t.add((String) aNodes[i], (Integer) aNodes[i + 1]);
        }
        return t;
    }

    /** Moves the node at aFrom to aTo in Nodes and renumbers, as crossover can leave them. */
    private static void moveNode(TreeIFace aTree, int aFrom, int aTo) {
        // Removing and then inserting keeps the other nodes in their relative order, and
        // resetPosition renumbers them so that the position check in malformed still applies.
        aTree.Nodes.add(aTo, aTree.Nodes.remove(aFrom));
        aTree.resetPosition();
    }

    /** Null when every link, slot and position is consistent, else what is wrong. */
    private static String malformed(TreeIFace aTree) {
        for (int i = 0; i < aTree.size(); i++) {
            Node n = aTree.getNode(i);
            // The operand side sets the required slots: 2 means both children, 0 only the left
            // slot, and 1 only the right slot. Non-operands must be leaves, and the root is exempt
            // from the parent check.
            int side = aTree.getOperandSide(n.getValue());
            Node[] next = n.getNext();
            if (n.getPositionhash() != i || (i > 0 && !aTree.Nodes.contains(n.getPrev()))
                    || (!aTree.isOperand(n.getValue()) && (next[0] != null || next[1] != null))
                    || (side == 2 && (next[0] == null || next[1] == null))
                    || (side == 0 && (next[0] == null || next[1] != null))
                    || (side == 1 && (next[0] != null || next[1] == null))) {
                return n.toString();
            }
        }
        return null;
    }

    @Test
    public void evaluatesInnerUnaryNodeBesideALeaf() {
        // At x = -2.5: x^2 = 6.25, and 6.25 * -3.0 = -18.75; at x = 1 the result is -3.0.
        TreeIFace t = tree("*", "^2", 0, "-3.0", 0, "x", 1);
        assertEquals(-18.75, t.evaluate(-2.5), 1e-12);
        assertEquals("((x^2)*(-3.0))", t.evaluate());
        assertEquals(-3.0, t.evaluate(1), 1e-12);
        assertEquals("", new Stack<Result>().toString());
        assertEquals("2.5", new Result<>(2.5, 0).toString());
    }

    @Test
    public void reductionKeepsValuesAndFoldsConstantParts() {
        // The two trees are 1*(x/2.0) and 1*(x+-7.0); reduction must not change their values at
        // the three sample points.
        TreeIFace half = tree("*", "1", 0, "/", 0, "x", 2, "2.0", 2);
        TreeIFace shifted = tree("*", "1", 0, "+", 0, "x", 2, "-7.0", 2);
        for (TreeIFace t : new TreeIFace[]{half, shifted}) {
            double[] before = {t.evaluate(-2), t.evaluate(1.5), t.evaluate(4)};
            t = solver.gpReduction(t);
            assertEquals(before[0], t.evaluate(-2), 1e-12);
            assertEquals(before[1], t.evaluate(1.5), 1e-12);
            assertEquals(before[2], t.evaluate(4), 1e-12);
        }
        // The tree is (2.0+3.0)*x; the constant sum folds to 5.0, leaving three nodes.
        TreeIFace folded = solver.gpReduction(tree("*", "+", 0, "x", 0, "2.0", 1, "3.0", 1));
        assertEquals("(5.0*x)", folded.evaluate());
        assertEquals(3, folded.size());
    }

    @Test
    public void fitnessStrategiesRateAKnownTree() {
        // The tree x*2.0 gives 2, 4, 6 against y values of 2, 5, 5, so the errors are 0, -1, 1.
        // This yields SAE 2, MAE 2/3 and SSE 2; for STE the test expects -1.
        solver.readX("1,2,3");
        solver.readY("2,5,5");
        solver.setPopulationSize(100);
        String[] strategies = {"SAE", "MAE", "SSE", "STE"};
        double[] expected = {2, 2.0 / 3, 2, -1};
        for (int i = 0; i < strategies.length; i++) {
            solver.setFitnessStrategy(strategies[i]);
            TreeIFace t = tree("*", "x", 0, "2.0", 0);
            solver.fitness(t);
            assertEquals(strategies[i], expected[i], t.getRating(), 1e-12);
        }
        solver.setFitnessStrategy("SAE");
        TreeIFace constant = tree("*", "3.0", 0, "2.0", 0);
        solver.fitness(constant);
        // A tree without x gives 6 at every point, so its SAE is 4+1+1 = 6; the test expects that
        // value multiplied by 500.
        assertEquals(6 * 500, constant.getRating(), 1e-9);
    }

    @Test
    public void readsAndWritesCoordinates() {
        // Spaces around values are trimmed on reading, and values are written back in Double form,
        // joined by commas with no spaces.
        solver.readX("1, 2.5,3");
        solver.readY("-1,0.5, 7");
        assertEquals("1.0,2.5,3.0", solver.writeX());
        assertEquals("-1.0,0.5,7.0", solver.writeY());
        solver.readX("12");
        solver.readY(" 5");
        assertEquals("12.0 5.0", solver.writeX() + " " + solver.writeY());
        try {
            solver.readX("1,a,3");
            fail("a is not a number");
        } catch (NumberFormatException expected) {
        }
    }

    @Test
    public void generatesEachBuiltInFunction() {
        // Reference functions in the order of codes 1 to 8; code 8 is expected to give y = 0.
        DoubleUnaryOperator[] f = {
            Math::sin, Math::cos, Math::tan,
            x -> Math.pow(x, 5) - 2 * Math.pow(x, 3) + x,
            x -> Math.pow(x, 6) - 2 * Math.pow(x, 4) + Math.pow(x, 2),
            x -> Math.sin(x) + Math.sin(2 * x) + Math.sin(3 * x) + Math.sin(4 * x),
            x -> x * Math.sin(x / 2),
            x -> 0};
        solver.CoordinatesInterval[0] = -2;
        solver.CoordinatesInterval[1] = 2;
        for (boolean decimal : new boolean[]{true, false}) {
            solver.coordinatesDbl = decimal;
            for (int code = 1; code <= 8; code++) {
                solver.automaticCoordinates(code, 15);
                for (int i = 0; i < 15; i++) {
                    double x = solver.getX()[i];
                    assertTrue(x >= -2 && x <= 2);
                    assertEquals("code " + code, f[code - 1].applyAsDouble(x), solver.getY()[i], 1e-9);
                    // Without decimals, codes 1 to 3 must use whole-number x, and code 3 (tangent)
                    // must never use x = 0.
                    if (code <= 3 && !decimal) {
                        assertEquals(Math.rint(x), x, 0);
                    }
                    if (code == 3) {
                        assertTrue(x != 0);
                    }
                }
            }
        }
    }

    /** Trees of size 5 with the given ratings, but of size 3 at aSmall. */
    private TreeIFace[] population(int aSmall, double... aRatings) {
        // An index of -1 for aSmall means every tree has size 5.
        TreeIFace[] population = new TreeIFace[aRatings.length];
        for (int i = 0; i < aRatings.length; i++) {
            population[i] = i == aSmall ? tree("*", "x", 0, "1", 0) : tree("*", "x", 0, "+", 0, "x", 2, "1", 2);
            population[i].setRating(aRatings[i]);
        }
        return population;
    }

    @Test
    public void selectionPrefersLowerFiniteRatings() {
        // With ratings 5, NaN, 3, infinity and 2, the elite is the 2 and the worst is the
        // infinity, so NaN is never chosen. When ratings tie, the smaller tree is expected as the
        // elite and the larger one as the worst.
        TreeIFace[] mixed = population(-1, 5, Double.NaN, 3, Double.POSITIVE_INFINITY, 2);
        assertEquals(4, solver.getElite(mixed));
        assertEquals(3, solver.getWorst(mixed));
        assertEquals(1, solver.getElite(population(1, 2, 2)));
        assertEquals(1, solver.getWorst(population(0, 9, 9)));
        assertEquals(1, solver.getElite(population(-1, Double.NaN, 7)));
    }

    @Test
    public void mutationKeepsTreeSize() {
        solver.interval[0] = -10;
        solver.interval[1] = 10;
        // The tree is (x+2.0)*sin(x), with six nodes; the evaluated text serves as the failure
        // message when malformed reports a node.
        TreeIFace t = tree("*", "+", 0, "sin", 0, "x", 1, "2.0", 1, "x", 2);
        for (int i = 0; i < 200; i++) {
            solver.gpMutation(t);
            assertEquals(6, t.size());
            assertNull(t.evaluate(), malformed(t));
        }
    }

    @Test
    public void crossoverLeavesWellFormedEvaluableTrees() {
        for (int i = 0; i < 300; i++) {
            // Fresh trees each round, (x+2.0)*(x-1.0) and (3.0/x)+(x*x), so every crossover starts
            // from the same parents.
            TreeIFace first = tree("*", "+", 0, "-", 0, "x", 1, "2.0", 1, "x", 2, "1.0", 2);
            TreeIFace second = tree("+", "/", 0, "*", 0, "3.0", 1, "x", 1, "x", 2, "x", 2);
            solver.gpSelBreeding(first, second);
            for (TreeIFace t : new TreeIFace[]{first, second}) {
                assertNull(t.evaluate(), malformed(t));
                assertFalse(t.evaluate().isEmpty());
                assertFalse(Double.isNaN(t.evaluate(1.5)));
            }
        }
    }

    @Test
    public void eliteCopyKeepsEachChildInItsSlot() {
        // ((2.0-x)^x) with the right child of each operator listed before its left sibling
        TreeIFace t = tree("^", "-", 0, "x", 0, "2.0", 1, "x", 1);
        // The node order becomes ^, x, -, x, 2.0, yet the text is unchanged, so child slots, not
        // list order, decide operand order.
        moveNode(t, 2, 1);
        moveNode(t, 4, 3);
        assertEquals("((2.0-x)^x)", t.evaluate());
        t.setRating(4);
        // With a population of one tree, that tree is the elite. Both the Solver copy and the
        // SupremeThread copy must keep its text, its value at x = 3 and its rating.
        solver.newPopulation = new TreeIFace[]{t};
        solver.secureElite();
        SupremeThread thread = new SupremeThread(solver);
        for (TreeIFace copy : new TreeIFace[]{solver.elite, thread.secureElite()}) {
            assertNotNull(copy);
            assertEquals("((2.0-x)^x)", copy.evaluate());
            assertEquals(t.evaluate(3), copy.evaluate(3), 1e-12);
            assertEquals(4, copy.getRating(), 0);
        }
    }
}
