/*
 * Evolves expression trees by genetic programming to fit sample points x and y, where a lower
 * rating is better. Points come from readX, readY or generateFunction. firstGeneration seeds the
 * population with fixed tree shapes and turns the mutation and crossover fractions into counts,
 * and fitness rates a tree against the points. Each cycle, selection fills newPopulation by
 * tournament, mutation, selbreading and reduction change index ranges of it, secureElite copies
 * its best tree, and rewritePop writes it back. One crossover's working state lives in ncurr,
 * nsource, the Result stacks, pairs, reverseOrder and pointer, and gpSelBreeding resets it before
 * returning.
 */
package welderix;

import java.util.ArrayList;
import java.util.Random;

/**
 * Solver is engine for Genetic progamming and it is main part of the entire
 * program
 */
public class Solver {

    /**
     * Operator catalogue shared with every tree built here; randomOp, randomUnaryOp,
     * randomBinaryOp and gpMutation draw operator types from its list.
     */
    Operands operands = new Operands();
    /**
     * Source of every random draw in this class (randomIntConst, randomDblConst) and of the named
     * constants that gpMutation can place into a leaf.
     */
    public Constants constants = new Constants();
    /**
     * Scale for constants
     */
    public double interval[] = new double[2];
    /**
     * Scale for coordinates
     */
    public double CoordinatesInterval[] = new double[2];
    /**
     * Set doubles for randomness of constants
     */
    public boolean randomDbl = true;
    /**
     * Set doubles for coordinates
     */
    public boolean coordinatesDbl = false;
    /**
     * Fitness strategy selector
     */
    private String fitnessStrategy;
    /**
     * Number of individuals
     */
    private int populationSize;
    /**
     * Coordinates for x (independend variable)
     */
    private double x[];
    /**
     * Coordinates for y (dependend variable)
     */
    private double y[];
    /**
     * Results of individual fitness evaluation
     */
    private double evalY[];
    /**
     * Number of individuals in one generation for mutation
     */
    private double mutateParam;
    /**
     * number of pairs of individuals in one generation for crossover
     */
    private double selBrdParam;
    /**
     * Epsilon for area fitness strategy evaluation (STE)
     */
    public double epsilonRadius = 0.5;
    /**
     * Current population of individuals
     */
    public TreeIFace[] population;
    /**
     * Subpopulation, in this cycle, for evolutionary operators
     */
    public TreeIFace[] newPopulation;
    /**
     * Serves two roles: its isAvailable and isNoLongerAvailable checks steer the walks in
     * gpReduPart and gpSelBrdPart, and during a crossover it collects the nodes of the first
     * parent's subtree. gpSelBreeding replaces it with a fresh tree when it finishes.
     */
    TreeIFace ncurr = new TreeIFace(constants, operands);
    /**
     * Collects the nodes of the second parent's subtree during a crossover (nodes whose tree name
     * is "s"); replaced with a fresh tree at the end of gpSelBreeding.
     */
    TreeIFace nsource = new TreeIFace(constants, operands);
    // stacks for results from modified nodes in selection
    Stack<Result> cvStack = new Stack<Result>();
    /**
     * Holds the values cut out of the second parent as Result entries (value plus old position),
     * waiting to be written into the first parent.
     */
    Stack<Result> svStack = new Stack<Result>();
    Stack<Result> vStack = new Stack<Result>();
    /**
     * Values that the child-by-child matching in gpSelBreeding could not place are moved here, and
     * order then rebuilds them under mapped parents in the other tree.
     */
    Stack<Result> resupply = new Stack<Result>();
    /**
     * Parking area for entries that findSecond does not pair; order moves them back into resupply
     * after each step so none are lost.
     */
    Stack<Result> order = new Stack<Result>();
    //selection Variables
    int pair[] = new int[2];
    /**
     * Each pair links a node position in the first parent with the position that received its
     * partner value in the second parent; swapValues and order look up parents through these links
     * and append new ones as they place children.
     */
    ArrayList<pair> pairs = new ArrayList<pair>();
    /**
     * When true, order reads each pair with the second-tree position first, because the values
     * being placed travel into the first parent instead of the second.
     */
    boolean reverseOrder = false;
    /**
     * Index of the last pair known when the matching loop in gpSelBreeding last checked, letting
     * the loop carry on over pairs appended during the pass.
     */
    int pointer = 0;    //evoluční mechanismy
    int mutated = 0;
    int selBredeed = 0;
    /**
     * number of member for pick in one selection tournament
     */
    private int tournamentMembers;
    /**
     * Receives a node-by-node copy of the best tree in secureElite; nodes are appended, so it must
     * be empty before that call.
     */
    public TreeIFace elite = new TreeIFace(constants, operands);

    /**
     * Write String representation of independent variables for OutputWriter
     * class
     *
     * @return String
     */
    public String writeX() {
        // Joins x with commas and no trailing comma, e.g. {1.0, 2.5} gives "1.0,2.5", which readX
        // can parse back; an empty array gives an empty string.
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < x.length; i++) {
            builder.append(x[i]);
            if (i != x.length - 1) {
                builder.append(",");
            }
        }
        return builder.toString();
    }

    /**
     * Write String representation of dependent variables for OutputWriter class
     *
     * @return String
     */
    public String writeY() {
        // Same format as writeX for y, e.g. {0.0, -1.5} gives "0.0,-1.5".
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < y.length; i++) {
            builder.append(y[i]);
            if (i != y.length - 1) {
                builder.append(",");
            }
        }
        return builder.toString();
    }

    /**
     * Method chooses selected function <br>sin, cos, tgx<br>quintic, sextic;
     * <br>sin1, sin2; ran(!)<br>NOT recursive
     *
     * @param aWhat int select function from double list
     * @param aNumber how many coordinates is needed in variables
     */
    public void automaticCoordinates(int aWhat, int aNumber) {
        // Both arrays are allocated here with aNumber slots before generateFunction fills them,
        // since it writes by index and never allocates; a code outside 1 to 8 leaves both arrays
        // all zeros.
        x = new double[aNumber];
        y = new double[aNumber];
        switch (aWhat) {
            case 1:
                generateFunction("sin", aNumber);
                break;
            case 2:
                generateFunction("cos", aNumber);
                break;
            case 3:
                generateFunction("tg", aNumber);
                break;
            case 4:
                generateFunction("quintic", aNumber);
                break;
            case 5:
                generateFunction("sextic", aNumber);
                break;
            case 6:
                generateFunction("sin1", aNumber);
                break;
            case 7:
                generateFunction("sin2", aNumber);
                break;
            case 8:
                // Only x gets filled for this case, so y keeps the zeros from the allocation
                // above.
                generateFunction("ranX(!)", aNumber);
                break;
        }
    }

    /**
     * Generate coordinates of x and y for independent and dependent variables.
     * NOT RECURSIVE
     *
     * @param aFunction Coordinates of specific function will be generated
     * @param aNumber Number of coordinates
     */
    public void generateFunction(String aFunction, int aNumber) {
        // coordinatesDbl picks how x is drawn: true draws real values between the two
        // CoordinatesInterval bounds, false draws whole numbers for sin, cos and tg and still real
        // values for the other functions. The x and y arrays must already hold at least aNumber
        // slots; an unmatched function name leaves them untouched.
        if (coordinatesDbl == true) {
            if ("sin".equals(aFunction)) {
                for (int i = 0; i < aNumber; i++) {
                    x[i] = constants.randomDblConst(CoordinatesInterval[0], CoordinatesInterval[1]);
                    y[i] = Math.sin(x[i]);
                }
            }
            if ("cos".equals(aFunction)) {
                for (int i = 0; i < aNumber; i++) {
                    x[i] = constants.randomDblConst(CoordinatesInterval[0], CoordinatesInterval[1]);
                    y[i] = Math.cos(x[i]);
                }

            }
            if ("tg".equals(aFunction)) {
                for (int i = 0; i < aNumber; i++) {
                    x[i] = constants.randomDblConst(CoordinatesInterval[0], CoordinatesInterval[1]);
                    y[i] = Math.tan(x[i]);
                    // Only an exact zero is moved, to 0.1 here and to 1 in the integer branch, and
                    // tan is recomputed for the new point.
                    if (x[i] == 0) {
                        x[i] = 0.1;
                        y[i] = Math.tan(x[i]);
                    }
                }
            }
            if ("quintic".equals(aFunction)) {
                for (int i = 0; i < aNumber; i++) {
                    x[i] = constants.randomDblConst(CoordinatesInterval[0], CoordinatesInterval[1]);
                    // Quintic x^5 - 2x^3 + x; for x = 2 this is 32 - 16 + 2 = 18.
                    y[i] = Math.pow(x[i], 5) - 2 * Math.pow(x[i], 3) + x[i];
                }
            }
            if ("sextic".equals(aFunction)) {
                for (int i = 0; i < aNumber; i++) {
                    x[i] = constants.randomDblConst(CoordinatesInterval[0], CoordinatesInterval[1]);
                    // Sextic x^6 - 2x^4 + x^2; for x = 2 this is 64 - 32 + 4 = 36.
                    y[i] = Math.pow(x[i], 6) - 2 * Math.pow(x[i], 4) + Math.pow(x[i], 2);
                }
            }
            if ("sin1".equals(aFunction)) {
                for (int i = 0; i < aNumber; i++) {
                    x[i] = constants.randomDblConst(CoordinatesInterval[0], CoordinatesInterval[1]);
                    // Sum of four sines with frequencies 1 to 4; for x = 0 every term is 0, so y
                    // is 0.
                    y[i] = Math.sin(x[i]) + Math.sin(2 * x[i]) + Math.sin(3 * x[i]) + Math.sin(4 * x[i]);
                }
            }
            if ("sin2".equals(aFunction)) {
                for (int i = 0; i < aNumber; i++) {
                    x[i] = constants.randomDblConst(CoordinatesInterval[0], CoordinatesInterval[1]);
                    // x times sin(x/2); for x = 0 the result is 0.
                    y[i] = x[i] * Math.sin(x[i] / 2);
                }
            }
            // Only x is drawn here; y keeps whatever values it already holds.
            if ("ranX(!)".equals(aFunction)) {
                for (int i = 0; i < aNumber; i++) {
                    x[i] = constants.randomDblConst(CoordinatesInterval[0], CoordinatesInterval[1]);
                }
            }
        }
        // Mirrors the real-valued branch, but the bounds are cast to int first, so [-2.7, 3.9]
        // becomes [-2, 3] in every case below.
        if (coordinatesDbl == false) {
            if ("sin".equals(aFunction)) {
                for (int i = 0; i < aNumber; i++) {
                    x[i] = constants.randomIntConst((int) CoordinatesInterval[0], (int) CoordinatesInterval[1]);
                    y[i] = Math.sin(x[i]);
                }
            }
            if ("cos".equals(aFunction)) {
                for (int i = 0; i < aNumber; i++) {
                    x[i] = constants.randomIntConst((int) CoordinatesInterval[0], (int) CoordinatesInterval[1]);
                    y[i] = Math.cos(x[i]);
                }

            }
            if ("tg".equals(aFunction)) {
                for (int i = 0; i < aNumber; i++) {
                    x[i] = constants.randomIntConst((int) CoordinatesInterval[0], (int) CoordinatesInterval[1]);
                    y[i] = Math.tan(x[i]);
                    if (x[i] == 0) {
                        x[i] = 1;
                        y[i] = Math.tan(x[i]);
                    }
                }
            }
            if ("quintic".equals(aFunction)) {
                for (int i = 0; i < aNumber; i++) {
                    // Even with whole-number bounds, randomDblConst still draws a real x for this
                    // and the following functions.
                    x[i] = constants.randomDblConst((int) CoordinatesInterval[0], (int) CoordinatesInterval[1]);
                    y[i] = Math.pow(x[i], 5) - 2 * Math.pow(x[i], 3) + x[i];
                }
            }
            if ("sextic".equals(aFunction)) {
                for (int i = 0; i < aNumber; i++) {
                    x[i] = constants.randomDblConst((int) CoordinatesInterval[0], (int) CoordinatesInterval[1]);
                    y[i] = Math.pow(x[i], 6) - 2 * Math.pow(x[i], 4) + Math.pow(x[i], 2);
                }
            }
            if ("sin1".equals(aFunction)) {
                for (int i = 0; i < aNumber; i++) {
                    x[i] = constants.randomDblConst((int) CoordinatesInterval[0], (int) CoordinatesInterval[1]);
                    y[i] = Math.sin(x[i]) + Math.sin(2 * x[i]) + Math.sin(3 * x[i]) + Math.sin(4 * x[i]);
                }
            }
            if ("sin2".equals(aFunction)) {
                for (int i = 0; i < aNumber; i++) {
                    x[i] = constants.randomDblConst((int) CoordinatesInterval[0], (int) CoordinatesInterval[1]);
                    y[i] = x[i] * Math.sin(x[i] / 2);
                }
            }
            if ("ranX(!)".equals(aFunction)) {
                for (int i = 0; i < aNumber; i++) {
                    x[i] = constants.randomDblConst((int) CoordinatesInterval[0], (int) CoordinatesInterval[1]);
                }
            }
        }
    }

    /**
     * Extract x - independend variables from String aX to double array
     *
     * @param aX String representation of x variables
     */
    public void readX(String aX) {
        // Parses a comma-separated list of numbers into a new x array, replacing the old one; a
        // piece that is not a number makes Double.parseDouble throw NumberFormatException, and an
        // empty string yields an empty array.
        ArrayList<String> val = new ArrayList<>();
        StringBuilder builder = new StringBuilder();
        String edit = "";
        // Every plain space is dropped before splitting, so "1, 2" and "1,2" parse alike; other
        // whitespace stays and reaches parseDouble.
        for (int i = 0; i < aX.length(); i++) {
            String s = aX.substring(i, i + 1);
            if (!(" ".equals(s))) {
                builder.append(s);
            }
        }
        edit = builder.toString();
        // j holds the index of the last comma seen, and 0 means none yet. Trace for "1,2,3": at
        // i=1 the piece "1" is added and j=1, at i=3 the piece "2" is added and j=3, at the last
        // index "3" is added, giving {1,2,3}.
        int j = 0;
        for (int i = 0; i < edit.length(); i++) {
            String s = edit.substring(i, i + 1);
            // A comma after the first one closes the piece between the previous comma and this
            // one.
            if (",".equals(s) && j != 0) {
                val.add(edit.substring(j + 1, i));
                j = i;
            }
            if ((",".equals(s) || i == edit.length() - 1) && j == 0) {
                // A lone value ends at the last character, which belongs to it, and j stays 0 so
                // the branch below does not add an empty piece after it.
                val.add(edit.substring(j, ",".equals(s) ? i : i + 1));
                j = ",".equals(s) ? i : j;
            }
            // At the end of the text, the piece after the last comma is added; with no comma seen,
            // the branch above has already added the whole text.
            if (i == edit.length() - 1 && j != 0) {
                val.add(edit.substring(j + 1, i + 1));
            }
        }
        // Sized by the number of pieces found, so x's length follows the input, not the earlier
        // array.
        x = new double[val.size()];
        for (int i = 0; i < val.size(); i++) {
            x[i] = Double.parseDouble(val.get(i));
        }
    }

    /**
     * Extract y - dependend variables from String aY to double array
     *
     * @param aY String representation of y variables
     */
    public void readY(String aY) {
        // Same parser as readX, writing a new y array; for "4, -1,0.5" it gives {4.0, -1.0, 0.5}.
        ArrayList<String> val = new ArrayList<>();
        StringBuilder builder = new StringBuilder();
        String edit = "";
        for (int i = 0; i < aY.length(); i++) {
            String s = aY.substring(i, i + 1);
            if (!(" ".equals(s))) {
                builder.append(s);
            }
        }
        edit = builder.toString();
        int j = 0;
        for (int i = 0; i < edit.length(); i++) {
            String s = edit.substring(i, i + 1);
            if (",".equals(s) && j != 0) {
                val.add(edit.substring(j + 1, i));
                j = i;
            }
            // A lone value ends at the last character and keeps j at 0, so the next test does not
            // add an empty piece.
            if ((",".equals(s) || i == edit.length() - 1) && j == 0) {
                val.add(edit.substring(j, ",".equals(s) ? i : i + 1));
                j = ",".equals(s) ? i : j;
            }
            if (i == edit.length() - 1 && j != 0) {
                val.add(edit.substring(j + 1, i + 1));
            }
        }
        y = new double[val.size()];
        for (int i = 0; i < val.size(); i++) {
            y[i] = Double.parseDouble(val.get(i));
        }
    }

    /**
     * Method stores tree with best rating
     */
    public void secureElite() {
        // Nodes are copied root first, and each later node is added under its parent's position
        // hash, so curr must list parents before children. The values are added to the existing
        // elite object, which must be empty, and copySlots then keeps every child in its own slot.
        int id = getElite(newPopulation);
        // The best tree is taken from newPopulation, so this must run while newPopulation holds
        // rated trees and before rewritePop replaces it with an empty array.
        TreeIFace curr = newPopulation[id];
        elite.add(curr.getValue(0));
        for (int i = 1; i < curr.size(); i++) {
            elite.add(curr.getValue(i), curr.getNode(i).getPrev().getPositionhash());
        }
        elite.copySlots(curr);
        // The rating is copied as well, so the elite can be compared without evaluating it again.
        elite.setRating(curr.getRating());
    }

    /**
     * Get worst rated tree
     *
     * @param aPopulation Subpopulation
     * @return Int worst id
     */
    public int getWorst(TreeIFace[] aPopulation) {
        // Slot 0 starts as the worst whatever its rating, and the scan runs from slot 1; the array
        // must hold at least one tree.
        int worstId = 0;
        int worstSize = aPopulation[0].size();
        double worstValue = aPopulation[0].getRating();
        for (int i = 1; i < aPopulation.length; i++) {
            // A higher finite rating is worse, so it takes over the worst slot.
            if ((!Double.isNaN(aPopulation[i].getRating()) && !Double.isInfinite(aPopulation[i].getRating()))
                    && aPopulation[i].getRating() > worstValue) {
                worstValue = aPopulation[i].getRating();
                worstSize = aPopulation[i].size();
                worstId = i;
            }
            // Equal finite ratings are split by size, so the larger tree counts as worse; e.g. two
            // trees rated 3.0 with sizes 7 and 9 leave the one of size 9.
            if ((!Double.isNaN(aPopulation[i].getRating()) && !Double.isInfinite(aPopulation[i].getRating()))
                    && aPopulation[i].getRating() == worstValue
                    && aPopulation[i].size() > worstSize) {
                worstValue = aPopulation[i].getRating();
                worstSize = aPopulation[i].size();
                worstId = i;
            }
            // A tree whose rating is NaN or infinite takes the worst slot when it is reached, so
            // such trees win over finite ones met before them.
            if ((worstValue != Double.NaN
                    && (worstValue != Double.POSITIVE_INFINITY || worstValue != Double.NEGATIVE_INFINITY))
                    && (Double.isNaN(aPopulation[i].getRating()) || Double.isInfinite(aPopulation[i].getRating()))) {
                worstValue = aPopulation[i].getRating();
                worstId = i;
            }
        }
        return worstId;
    }

    /**
     * Get best rated tree
     *
     * @param aPopulation Subpopulation
     * @return Int elite id
     */
    public int getElite(TreeIFace[] aPopulation) {
        // Returns the index with the lowest finite rating, splitting ties by smaller size; e.g.
        // ratings {NaN, 3.0 size 7, 3.0 size 5} give index 2, and if no rating is finite the
        // result is 0.
        int eliteId = 0;
        int eliteSize;
        if (!Double.isInfinite(aPopulation[0].getRating()) && !Double.isNaN(aPopulation[0].getRating())) {
            eliteSize = aPopulation[0].size();
        } else {
            eliteSize = Integer.MAX_VALUE;
        }
        double eliteValue;
        if (!Double.isInfinite(aPopulation[0].getRating()) && !Double.isNaN(aPopulation[0].getRating())) {
            eliteValue = aPopulation[0].getRating();
        } else {
            eliteValue = Double.MAX_VALUE;
        }
        for (int i = 1; i < aPopulation.length; i++) {
            if ((!Double.isNaN(aPopulation[i].getRating()) && !Double.isInfinite(aPopulation[i].getRating()))
                    && aPopulation[i].getRating() < eliteValue) {
                eliteValue = aPopulation[i].getRating();
                eliteSize = aPopulation[i].size();
                eliteId = i;
            }
            if ((!Double.isNaN(aPopulation[i].getRating()) && !Double.isInfinite(aPopulation[i].getRating()))
                    && aPopulation[i].getRating() == eliteValue
                    && aPopulation[i].size() < eliteSize) {
                eliteValue = aPopulation[i].getRating();
                eliteSize = aPopulation[i].size();
                eliteId = i;
            }
        }
        return eliteId;
    }

    // pick random tree for tournament selection
    /**
     * Pick random tree from subpopulation
     *
     * @param danger Id which must not be picked
     * @return Int id of picked tree
     */
    private int randomTree(int danger) {
        // Draws an index into population and draws again, recursively, whenever it hits danger, so
        // a tree never competes against its own slot.
        int id = 0;
        id = constants.randomIntConst(0, population.length - 1);
        if (id == danger) {
            id = randomTree(danger);
        }
        return id;
    }

    /**
     * Is this individual already selected? Protects reduction and crossover
     * method
     *
     * @param curr Tested individual
     * @param aFrom
     * @param aTo
     * @param beyond Beyond the id?
     * 
     */
    public void isExisting(TreeIFace curr, int aFrom, int aTo, int beyond) {
        // Every other slot in [aFrom, aTo] whose tree equals curr is marked with justSelected and
        // the index of curr in selectedid; mutation reads these two marks to decide which copies
        // to change.
        for (int i = aFrom; i <= aTo; i++) {
            if (i != beyond && newPopulation[i].equals(curr)) {
                newPopulation[i].justSelected = true;
                newPopulation[i].selectedid = beyond;
            }
        }
    }

    /**
     * Protects subpopulation from redundancy
     *
     * @param aPopulation Subpopulation
     */
    public void protectRedu(TreeIFace[] aPopulation) {
        // Compares each entry of aPopulation with the entries of newPopulation, so newPopulation
        // must be at least as long. Duplicates mark each other: trees equal at slots 2 and 5 leave
        // slot 5 pointing to 2 and slot 2 pointing to 5.
        for (int i = 0; i < aPopulation.length; i++) {
            isExisting(aPopulation[i], 0, aPopulation.length - 1, i);
        }
    }

    /**
     * Tests number, just checks if it is number or not
     *
     * @param number
     * @return boolean
     */
    private boolean isNumberCheck(double number) {
        // False for NaN and both infinities, true for every finite value including zero and
        // negatives.
        boolean status = true;
        if (Double.isNaN(number) || number == Double.POSITIVE_INFINITY
                || number == Double.NEGATIVE_INFINITY) {
            status = false;
        }
        return status;
    }

    /**
     * Remaining in a new generation
     *
     * @param aFrom
     * @param aTo
     */
    public void selection(int aFrom, int aTo) {
        // Tournament for each slot in [aFrom, aTo], both ends included: the slot's own tree starts
        // as the winner and meets getTournamentMembers() random opponents from other slots.
        for (int i = aFrom; i <= aTo; i++) {
            TreeIFace selected = population[i];
            TreeIFace r;
            for (int j = 0; j < getTournamentMembers(); j++) {
                r = population[randomTree(i)];
                // A lower finite rating wins; e.g. own rating 4.0 against an opponent rated 2.0
                // switches the winner to the opponent.
                if (isNumberCheck(selected.getRating()) && isNumberCheck(r.getRating())
                        && selected.getRating() > r.getRating()) {
                    selected = r;
                }
                // On equal ratings the smaller tree wins, so among two trees rated 2.0 with sizes
                // 9 and 6 the one of size 6 is kept.
                if (isNumberCheck(selected.getRating()) && isNumberCheck(r.getRating())
                        && selected.getRating() == r.getRating()
                        && selected.size() > r.size()) {
                    selected = r;
                }
                // Any finite rating beats a NaN or infinite one, so a broken tree is replaced by
                // the first finite opponent.
                if (!isNumberCheck(selected.getRating()) && isNumberCheck(r.getRating())) {
                    selected = r;
                }
            }
            // The winner's reference is stored, not a copy, so one tree object can fill several
            // slots; protectRedu and the marks it sets are what keep such duplicates apart later.
            newPopulation[i] = selected;
        }
    }

    /**
     * If not on the same id, rewrite individual to the population
     */
    public void rewritePop() {
        // A tree is written back only into the slot matching its hash position; e.g. if
        // newPopulation[3] holds a tree whose hash position is 7, population[3] keeps its old
        // tree.
        for (int i = 0; i < newPopulation.length; i++) {
            if (newPopulation[i].getHashposition() == i) {
                population[i] = newPopulation[i];
            }
        }
        // newPopulation becomes an array of nulls of the same length, so selection must fill it
        // again before mutation, selbreading or reduction run.
        newPopulation = new TreeIFace[population.length];
    }

    /**
     * Choose from fitness strategy and rate individual. Function without X
     * have bad rating
     *
     * @see Solver#getFitnessStrategy()
     * @param aTree The rated individual
     */
    public void fitness(TreeIFace aTree) {
        // evalY is reallocated on every call, so getEvalY always returns the values of the tree
        // rated last.
        evalY = new double[x.length];
        double val = 0;
        double rating = Double.MAX_VALUE;
        for (int i = 0; i <= x.length - 1; i++) {
            // A tree of one node is not evaluated: val is set to Double.MAX_VALUE instead of
            // summed, giving it the worst finite rating.
            if (aTree.size() > 1) {
                evalY[i] = aTree.evaluate(x[i]);
                if ("SAE".equalsIgnoreCase(getFitnessStrategy())
                        || "MAE".equalsIgnoreCase(getFitnessStrategy())) {
                    // SAE and MAE both sum absolute errors; MAE divides by the point count
                    // afterwards.
                    val += Math.abs(getEvalY()[i] - y[i]);
                }
                if ("SSE".equalsIgnoreCase(getFitnessStrategy())) {
                    // SSE sums squared errors; e.g. predictions {1, 3} against y {2, 3} give 1 + 0
                    // = 1.
                    val += Math.pow(getEvalY()[i] - y[i], 2);
                }
                if ("STE".equalsIgnoreCase(getFitnessStrategy())) {
                    // STE counts hits instead of errors: each point whose prediction lies within
                    // epsilonRadius of y subtracts 1, so with three hits the rating is -3, and
                    // more hits give a lower, better rating.
                    if ((getEvalY()[i] + epsilonRadius >= y[i]) && (getEvalY()[i] - epsilonRadius <= y[i])) {
                        val -= 1;
                    }
                }
            } else {
                val = Double.MAX_VALUE;
            }
        }
        // An unrecognised strategy name leaves val at 0 for any tree of more than one node.
        rating = val;
        if ("MAE".equalsIgnoreCase(getFitnessStrategy())) {
            // With no points, this divides 0.0 by 0 and the rating becomes NaN.
            rating = val / getEvalY().length;
        }
        if (seekX(aTree) == false) {
            // A tree without x gets the absolute rating scaled by 50 times populationSize/10 in
            // integer division; with populationSize 25 the factor is 50*2 = 100, so a rating of
            // 0.3 becomes 30 and an STE rating of -3 becomes 300.
            rating = Math.abs(rating) * 50*(populationSize/10);
        }
        aTree.setRating(rating);
    }

    /**
     * Create basic fill of first generation from derivates of given function
     */
    public void firstGeneration() {
        // The slots are split into bands by integer division; for 20 slots, 0-4 get newBasic2Tree,
        // 5-9 newBasicTree, 10-14 newPolyTree, 15-16 newSinTree and 17-19 newTree. Each tree's
        // hash position is its slot, which rewritePop checks.
        for (int i = 0; i < population.length / 4; i++) {
            population[i] = newBasic2Tree();
            population[i].setHashposition(i);
        }
        for (int i = population.length / 4; i < population.length / 2; i++) {
            population[i] = newBasicTree();
            population[i].setHashposition(i);
        }
        for (int i = population.length / 2; i < population.length * 3 / 4; i++) {
            population[i] = newPolyTree();
            population[i].setHashposition(i);
        }
        for (int i = population.length * 3 / 4; i < population.length * 7 / 8; i++) {
            population[i] = newSinTree();
            population[i].setHashposition(i);
        }
        for (int i = population.length * 7 / 8; i < population.length; i++) {
            population[i] = newTree();
            population[i].setHashposition(i);
        }
        // Turns the fractions into counts used as limits by mutation and selbreading: with 20
        // slots, 0.1 becomes 0.1*20-1 = 1.0 and 0.5 becomes 0.5*10-1 = 4.0. Calling this method a
        // second time rescales the already scaled values.
        setMutateParam(getMutateParam() * population.length - 1);
        setSelBrdParam(getSelBrdParam() * (population.length / 2) - 1);
    }

    /**
     * Creates tree for sinus function
     *
     * @return New tree
     */
    private TreeIFace newSinTree() {
        TreeIFace curr = new TreeIFace(constants, operands);
        //0
        curr.add("+");
        // The parent index passed to each add counts nodes in the order they were added, so this
        // node is 1 and the "+" or "-" below is 2.
        curr.add(randomUnaryOp(), 0);
        Random r = new Random();
        double d = r.nextDouble();
        if (d < 0.5) {
            curr.add("+", 0);
        } else {
            curr.add("-", 0);
        }
        //1
        curr.add("*", 1);
        // Nodes 4 and 5 are unary operators under the "+" or "-" at node 2, giving u1(...) +
        // (u2(...) ± u3(...)).
        curr.add(randomUnaryOp(), 2);
        curr.add(randomUnaryOp(), 2);
        //3
        int exp = constants.randomIntConst((int) CoordinatesInterval[0],
                (int) CoordinatesInterval[1]);
        curr.add(Integer.toString(exp), 3);
        curr.add("x", 3);
        // The two other factors step toward zero from exp: exp = 3 gives 3x, 2x and 1x, exp = -3
        // gives -3x, -2x and -1x, each placed under its own "*" inside a unary operator.
        if (exp < 0) {
            curr.add("*", 4);
            curr.add("*", 5);
            curr.add(Integer.toString(exp + 1), 8);
            curr.add("x", 8);
            curr.add(Integer.toString(exp + 2), 9);
            curr.add("x", 9);
        }
        if (exp >= 0) {
            curr.add("*", 4);
            curr.add("*", 5);
            curr.add(Integer.toString(exp - 1), 8);
            curr.add("x", 8);
            curr.add(Integer.toString(exp - 2), 9);
            curr.add("x", 9);
        }
        return curr;
    }

    /**
     * Create polynom tree
     *
     * @return New tree
     */
    private TreeIFace newPolyTree() {
        TreeIFace curr = new TreeIFace(constants, operands);
        Random r = new Random();
        double d = r.nextDouble();
        if (d < 0.5) {
            curr.add("+");
        } else {
            curr.add("-");
        }
        curr.add("*", 0);
        d = r.nextDouble();
        if (d < 0.5) {
            curr.add("+", 0);
        } else {
            curr.add("-", 0);
        }
        // The whole-number exponent comes from interval narrowed to [low+3, high-2]; e.g. [-10,
        // 10] gives an exponent between -7 and 8.
        double exponent = constants.randomIntConst((int) interval[0] + 3,
                (int) interval[1] - 2);
        // Builds (1 * x^e) ± (c1 * x^(e-2) ±' c2 * x^(e-4)) with random signs at the root and at
        // node 2; each "^" node receives x and then its exponent as children.
        curr.add("1", 1);
        curr.add("^", 1);
        curr.add("*", 2);
        curr.add("*", 2);
        curr.add("x", 4);
        // Exponents are written through Double.toString, so 5 becomes "5.0".
        curr.add(Double.toString(exponent), 4);
        curr.add(randomCString(), 5);
        curr.add("^", 5);
        curr.add(randomCString(), 6);
        curr.add("^", 6);
        curr.add("x", 10);
        curr.add(Double.toString(exponent - 2), 10);
        curr.add("x", 12);
        curr.add(Double.toString(exponent - 4), 12);
        return curr;
    }

    /**
     * Return a string number for tree construction
     *
     * @return String number
     */
    private String randomCString() {
        // Returns a decimal string in both modes; a whole number drawn with randomIntConst still
        // appears as e.g. "3.0".
        String s = "";
        if (randomDbl) {
            s = Double.toString(constants.randomDblConst(interval[0], interval[1]));
        }
        if (!randomDbl) {
            s = Double.toString(constants.randomIntConst((int) interval[0], (int) interval[1]));
        }
        return s;
    }

    /**
     * Create basic tree in derivate form
     *
     * @return New tree
     */
    private TreeIFace newBasic2Tree() {
        TreeIFace curr = new TreeIFace(constants, operands);
        // Builds 1 * (x op c) with a random binary op at node 2 and x and c as its children.
        curr.add("*");
        curr.add("1", 0);
        curr.add(randomBinaryOp(), 0);
        curr.add("x", 2);
        String c = "";
        if (!randomDbl && !("^".equals(curr.getValue(2)))) {
            c = Double.toString(constants.randomIntConst((int) interval[0], (int) interval[1]));
        }
        if (randomDbl && !("^".equals(curr.getValue(2)))) {
            c = Double.toString(constants.randomDblConst(interval[0], interval[1]));
        }
        // When the op is "^", c is drawn between -1 and 3 instead of from interval, which keeps
        // powers of x small.
        if (!randomDbl && ("^".equals(curr.getValue(2)))) {
            c = Double.toString(constants.randomIntConst(-1, 3));

        }
        if (randomDbl && ("^".equals(curr.getValue(2)))) {
            c = Double.toString(constants.randomDblConst(-1.0, 3.0));
        }
        curr.add(c, 2);
        return curr;
    }

    /**
     * Create basic tree in derivate form
     *
     * @return New tree
     */
    private TreeIFace newBasicTree() {
        TreeIFace curr = new TreeIFace(constants, operands);
        boolean change = false;
        curr.add(randomBinaryOp());
        // "^" and "-" are not kept at the root: they become "/" and "*".
        if ("^".equals(curr.getValue(0))) {
            curr.change(0, "/");
        }
        if ("-".equals(curr.getValue(0))) {
            curr.change(0, "*");
        }
        Random r = new Random();
        // Draws 0 to 100; 0 to 50 gives the constant "1" as first child and 51 to 100 gives a
        // unary operator over x, so each is taken about half the time.
        int random = r.nextInt(101);
        if (random >= 0 && random <= 50) {
            curr.add("1", 0);
        }
        if (random >= 51 && random <= 100) {
            curr.add(randomUnaryOp(), 0);
            curr.add("x", 1);
            change = true;
        }
        String s = "";
        change = false;
        if (change != false) {
            s = randomOp();
        }
        change = true;
        if (change != false) {
            s = randomUnaryOp();
        }
        // s always comes from randomUnaryOp above, so the second child of the root is a unary
        // operator.
        curr.add(s, 0);
        // position is the index of the node just added, the one the next leaves are attached to.
        int position = curr.size() - 1;
        int side = curr.getOperandSide(s);
        if (side == 0 || side == 1) {
            curr.add("x", position);
        }
        // For a binary operator, x and a constant go below it and the operator is then replaced by
        // "+" or "-", each chosen about half the time.
        if (side == 2 || side == -1) {
            curr.add("x", position);
            String c;
            if (!randomDbl) {
                c = Double.toString(constants.randomIntConst((int) interval[0], (int) interval[1]));
            } else {
                c = Double.toString(constants.randomDblConst(interval[0], interval[1]));
            }
            curr.add(c, position);
            random = r.nextInt(101);
            if (random >= 0 && random <= 50) {
                curr.change(position, "+");
            }
            if (random >= 51 && random <= 100) {
                curr.change(position, "-");
            }
        }
        return curr;
    }

    /**
     * Create random tree which contains operators and functions
     *
     * @see TreeIFace#isAvailable(welderix.Node)
     * @return New tree
     */
    private TreeIFace newTree() {
        TreeIFace curr = new TreeIFace(constants, operands);
        //[0]
        String s = randomBinaryOp();
        // The root is binary and nodes 1 and 2 are any two operators; each child then gets leaves
        // so that it forms a complete expression.
        curr.add(s);
        //[1],[2]
        for (int i = 0; i < 2; i++) {
            s = randomOp();
            curr.add(s, 0);
        }
        // generate op for 1 and 2 [3] and[4]
        for (int i = 1; i <= 2; i++) {
            Node n = curr.getNode(i);
            // A binary child gets x and a constant directly below it.
            if (curr.getOperandSide(n.getValue()) == 2
                    || curr.getOperandSide(n.getValue()) == -1) {
                newNextBinOp(i, curr);
            }
            if (curr.getOperandSide(n.getValue()) == 0
                    || curr.getOperandSide(n.getValue()) == 1) {
                // A unary child gets a new binary node below it, and that node, the last one
                // added, receives the leaves.
                s = randomBinaryOp();
                curr.add(s, i);
                newNextBinOp(curr.size() - 1, curr);
            }
        }
        // When the root is "/" or "^" and both children are binary, a new root operator is drawn
        // until it is neither, e.g. "/" over two sums becomes "+", "-" or "*" if those are in the
        // list.
        if (("/".equals(curr.getValue(0))
                || "^".equals(curr.getValue(0)))
                && (curr.getOperandSide(curr.getValue(1)) == -1
                || curr.getOperandSide(curr.getValue(1)) == 2)
                && (curr.getOperandSide(curr.getValue(2)) == -1
                || curr.getOperandSide(curr.getValue(2)) == 2)) {
            String novy;
            do {
                novy = randomBinaryOp();
            } while ("^".equals(novy) || "/".equals(novy));
            curr.change(0, novy);
        }
        return curr;
    }

    /**
     * Return random operand
     *
     * @return Operand type
     */
    private String randomOp() {
        // Uniform draw over the whole operand list, unary and binary alike.
        String s = operands.getList().get(constants.randomIntConst(
                        0, operands.getList().size() - 1))
                .getType();
        return s;
    }

    /**
     * Return random unary operator
     *
     * @return Operand type
     */
    private String randomUnaryOp() {
        // The empty tree exists only to answer getOperandSide. The loop redraws until the side is
        // 0 or 1, so the list must hold at least one such operator or it never ends.
        TreeIFace test = new TreeIFace(constants, operands);
        String s;
        do {
            s = operands.getList().get(constants.randomIntConst(
                            0, operands.getList().size() - 1))
                    .getType();
        } while (test.getOperandSide(s) == 2
                || test.getOperandSide(s) == -1);
        return s;
    }

    /**
     * Return random binary operator
     *
     * @return Operand type
     */
    private String randomBinaryOp() {
        // Redraws until the side is 2 or -1, so the list must hold at least one binary operator.
        TreeIFace test = new TreeIFace(constants, operands);
        String s;
        do {
            s = operands.getList().get(constants.randomIntConst(
                            0, operands.getList().size() - 1))
                    .getType();
        } while (test.getOperandSide(s) == 0
                || test.getOperandSide(s) == 1);
        return s;
    }

    /**
     * Create next parts for binary operators
     *
     * @param i
     * @param curr
     * @see Solver#randomChance()
     */
    private void newNextBinOp(int i, TreeIFace curr) {
        // randomChance decides leaf order: -1 or 0, about 15% of calls, put x first and a constant
        // second; 1, about 85%, puts the constant first.
        int step = randomChance();
        switch (step) {
            case -1:
                curr.add("x", i);
                if (randomDbl) {
                    curr.add(Double.toString(constants.randomDblConst(interval[0], interval[1])), i);
                } else {
                    curr.add(Double.toString(constants.randomIntConst((int) interval[0], (int) interval[1])), i);
                }
                break;
            case 0:
                curr.add("x", i);
                if (randomDbl) {
                    curr.add(Double.toString(constants.randomDblConst(interval[0], interval[1])), i);
                } else {
                    curr.add(Double.toString(constants.randomIntConst((int) interval[0], (int) interval[1])), i);
                }
                break;
            case 1:
                if (randomDbl) {
                    curr.add(Double.toString(constants.randomDblConst(interval[0], interval[1])), i);
                } else {
                    curr.add(Double.toString(constants.randomIntConst((int) interval[0], (int) interval[1])), i);
                }
                curr.add("x", i);
                break;
        }
    }

    /**
     * Random sign if -1 "x" if 0 random number, if 1 (both)
     *
     * @return byte random sign
     */
    public byte randomChance() {
        // chance at most 0.05 gives 0, chance in (0.05, 0.9] gives 1 and chance above 0.9 gives
        // -1, so about 5%, 85% and 10% of calls.
        byte sign = -1;
        Random r = new Random();
        double chance = r.nextDouble();
        if (chance <= 0.05) {
            sign = 0;
        }
        if (chance > 0.05 && chance <= 0.9) {
            sign = 1;
        }
        if (chance > 0.9) {
            sign = -1;
        }
        return sign;
    }

    /**
     * Return random node for mutation
     *
     * @param aSize Size of tree
     * @return Int position of node
     */
    public int randomNode(int aSize) {
        int curr = 0;
        // Callers pass the last valid index, e.g. size()-1, so the draw falls within the tree or
        // list.
        curr = constants.randomIntConst(0, aSize);
        return curr;
    }

    /**
     * Make mutation
     *
     * @param curr Subpopulation
     * @param partSize Partsize for threads
     * @param mutated mutation step
     * @return Int new with new mutation step
     */
    public int mutation(Solver curr, int partSize[], int mutated) {
        // Walks the inclusive slot range [partSize[0], partSize[1]] of curr's newPopulation and
        // stops changing trees once the running count reaches curr.getMutateParam().
        for (int i = partSize[0]; i <= partSize[1]; i++) {
            if (mutated < curr.getMutateParam()) {
                // Mutates trees with no duplicate marks and marked duplicates that still point at
                // a partner; setting selectedid to -1 afterwards makes a marked tree skip any
                // later pass.
                if ((curr.newPopulation[i].justSelected == false
                        && curr.newPopulation[i].selectedid == -1)
                        || (curr.newPopulation[i].justSelected == true
                        && curr.newPopulation[i].selectedid != -1)) {
                    curr.gpMutation(curr.newPopulation[i]);
                    curr.newPopulation[i].selectedid = -1;
                }
                // The count grows for every slot examined, mutated or not; with mutateParam 1.0
                // and a start of 0, only the first slot of the range is examined.
                mutated++;
            }
        }
        // Returns the updated count so a caller can carry it into the next range.
        return mutated;
    }

    /**
     * Make selection and crossover
     *
     * @param curr Subpopulation
     * @param partSize Partsize for threads
     * @param selBredeed Previous crossover step
     * @return int new crossover step
     */
    public int selbreading(Solver curr, int partSize[], int selBredeed) {
        for (int i = partSize[0]; i <= partSize[1]; i++) {
            // Neighbouring slots i and i+1 form a pair only when they differ and both lie inside
            // the range; the larger tree goes first into gpSelBreeding.
            if (selBredeed < getSelBrdParam() && i + 1 <= partSize[1]
                    && !curr.newPopulation[i].equals(curr.newPopulation[i + 1])) {
                if (curr.newPopulation[i].size() >= curr.newPopulation[i + 1].size()) {
                    curr.gpSelBreeding(curr.newPopulation[i], curr.newPopulation[i + 1]);
                    // Skipping the partner slot means each tree takes part in at most one
                    // crossover in this pass.
                    i++;
                } else {
                    gpSelBreeding(curr.newPopulation[i + 1], curr.newPopulation[i]);
                    i++;
                }
                selBredeed++;
            }
            // Two equal neighbours are not crossed, but their pair still adds 2 to the count.
            if (selBredeed < getSelBrdParam() && i + 1 <= partSize[1]
                    && curr.newPopulation[i].equals(curr.newPopulation[i + 1])) {
                selBredeed = selBredeed + 2;
            }
        }
        return selBredeed++;
    }

    /**
     * Make reduction of trees
     *
     * @param curr SUbpopulation
     * @param partSize Partsize for threads
     */
    public void reduction(Solver curr, int partSize[]) {
        for (int i = partSize[0]; i <= partSize[1]; i++) {
            // The slot may receive a different object, because gpReduction returns a new tree when
            // the reduced tree has only one node.
            curr.newPopulation[i] = gpReduction(curr.newPopulation[i]);
        }
    }

    /**
     * Make mutation on tree
     *
     * @param aTree Tree for mutation
     * @see Constants#randomIntConst(int, int)
     * @see Solver#randomNode(int)
     */
    public void gpMutation(TreeIFace aTree) {

        TreeIFace curr = aTree;
        // Index into the tree's nodes; the tree is changed in place, so every slot holding this
        // object sees the mutation.
        int index = randomNode(curr.size() - 1);
        int changeIndex = 0;
        String changed = "";
        if (curr.isOperand(curr.getValue(index))) {
            // An operator is replaced only by one with the same operand side, so a unary node
            // stays unary and a binary node keeps both children.
            do {
                changeIndex = randomNode(operands.size() - 1);
                changed = operands.getList().get(changeIndex).getType();
            } while (!(curr.getOperandSide(changed) == curr.getOperandSide(
                            curr.getValue(index))));
        } else {
            // -1 "x", 0 constant from list, 1 random number
            byte id = randomChance();
            // A leaf becomes x for -1 (about 10% of draws), a named constant from the list for 0
            // (about 5%) and a random number for 1 (about 85%).
            switch (id) {
                case -1:
                    changed = "x";
                    break;
                case 0:
                    changeIndex = randomNode(constants.getList().size() - 1);
                    changed = constants.getList().get(changeIndex).getType();
                    break;
                case 1:
                    if (randomDbl) {
                        changed = Double.toString(constants.randomDblConst(interval[0], interval[1]));
                    }
                    if (!randomDbl) {
                        changed = Integer.toString(constants.randomIntConst((int) interval[0], (int) interval[1]));
                    }
                    // pakliže je strom s existující mocninou, historicky máme
                    // mít problém s tím, že by funkce vypadala takto: (x^0)
                    // (jakékoliv číslo na nultuou je jedna)
                    // strom dále neevolvuje, protože "x" na 0 je 1 a konstanta
                    // je dále stejná a nemutuje ani nepoveznává, aby dal větší jistotu,
                    // že se to nestane, ošetřuji to tady.
                    if (curr.getNode(index).getPrev() != null && !"x".equals(curr.getNode(index).getValue())
                            && aTree.getOperandSide(curr.getNode(index).getPrev().getValue()) == 1) {
                        changed = "x";
                    }

                    break;
            }
        }
        //pokud bude existovat, opakuj
        if (curr.getValue(index).equalsIgnoreCase(changed)) {
            gpMutation(curr);
        } else {
            curr.change(index, changed);
        }
    }

    /**
     * Simplify tree by evaluating its constant parts
     *
     * @see Solver#gpReduPart(welderix.Node, welderix.TreeIFace)
     * @see Solver#reduction(welderix.Solver, int[])
     * @see Solver#reduAction(welderix.Node, welderix.TreeIFace)
     * @see Solver#rewritePop()
     *
     * @param aTree Tree for reduction
     * @return Reduced tree
     */
    public TreeIFace gpReduction(TreeIFace aTree) {
        // The same object is returned unless the reduced tree ends with only one node.
        TreeIFace novy = aTree;
        Node curr = aTree.getNode(0);
        // hledej nejnižší uzel v každé větvi a redukuj z dolejšku, takto aby nemusel 
        // částkurát začínat do kola
        gpReduPart(curr, aTree);
        // detach emptied nodes from their parents
        for(int i = 0; i < aTree.size(); i++){
            Node n = aTree.getNode(i);
            // Clears the checked marks set during the walk so the next reduction or crossover can
            // walk the tree again.
            n.checked = false;
            if(n.getValue()==null){
                if(n.getPrev().getNext()[0]!= null && n.getPrev().getNext()[0].getValue() == null){
                    Node [] next = new Node[2];
                    next[0] = null;
                    next[1] = n.getPrev().getNext()[1];
                    n.getPrev().setNext(next);
                }
                if(n.getPrev().getNext()[1]!= null && n.getPrev().getNext()[1].getValue() == null){
                    Node [] next = new Node[2];
                    next[0] = n.getPrev().getNext()[0];
                    next[1] = null;
                    n.getPrev().setNext(next);
                }
                // The list slot is set to null; resetPosition then renumbers the remaining nodes.
                aTree.Nodes.set(i, null);
            }
        }
        aTree.resetPosition();
        // A single remaining value is wrapped as 1 * value so the tree keeps more than one node,
        // which fitness needs to evaluate it. A carried rating below 1 is multiplied by 500, so
        // 0.2 becomes 100.
        if(aTree.size() == 1){
            TreeIFace newTree = new TreeIFace(constants, operands);
            newTree.add("*");
            newTree.add("1", 0);
            newTree.add(aTree.getValue(0), 0);
            newTree.justSelected = aTree.justSelected;
            newTree.selectedid = aTree.selectedid;
            // The slot marks and the hash position are copied so rewritePop and mutation treat the
            // new tree as the same slot.
            newTree.setHashposition(aTree.getHashposition());
            newTree.setRating(aTree.getRating());
            if(newTree.getRating() < 1){
                newTree.setRating(500* aTree.getRating());
            }
            novy = newTree;
        }
        return novy;
    }

    /**
     * Walks the tree from the bottom and reduces constant parts
     *
     * @param aNode Node where we start in tree
     * @param aTree Reduced tree
     */
    public void gpReduPart(Node aNode, TreeIFace aTree) {
        Node curr = aNode;
        // Post-order walk: both children are reduced first and then the node is visited again, so
        // by the time the last branch below runs, every child is missing or done.
        if (ncurr.isAvailable(curr) && ncurr.isAvailable(curr.getNext()[0])
                && ncurr.isAvailable(curr.getNext()[1])) {
            gpReduPart(curr.getNext()[0], aTree);
            gpReduPart(curr.getNext()[1], aTree);
            gpReduPart(curr, aTree);
        }
        // Only the right child is left to process, the left one being absent or done.
        if (ncurr.isAvailable(curr)
                && (curr.getNext()[0] == null || ncurr.isNoLongerAvailable(curr.getNext()[0]))
                && ncurr.isAvailable(curr.getNext()[1])) {
            gpReduPart(curr.getNext()[1], aTree);
            gpReduPart(curr, aTree);
        }
        if (ncurr.isAvailable(curr)
                && ncurr.isAvailable(curr.getNext()[0])
                && (curr.getNext()[1] == null || ncurr.isNoLongerAvailable(curr.getNext()[1]))) {
            gpReduPart(curr.getNext()[0], aTree);
            gpReduPart(curr, aTree);
        }
        // Reached once both children are missing or done; here the node is either a number leaf
        // that may fold its parent, or an operator that may fold itself.
        if (ncurr.isAvailable(curr) && curr.getValue() != null
                && (curr.getNext()[0] == null || ncurr.isNoLongerAvailable(curr.getNext()[0]))
                && (curr.getNext()[1] == null || ncurr.isNoLongerAvailable(curr.getNext()[1]))) {
            //obě nody jsou nikam nenapojeny, proveď s nima redukci aby příští uzel měl vždy budoucího 
            // uspěšného potomka
            String value = curr.getValue();
            // Only a number literal triggers the parent check, not x, an operator or a named
            // constant.
            if (value != null && !aTree.isOperand(value) && !aTree.isConst(value)
                    && !"x".equals(value)) {
                Node prev = curr.getPrev();
                Node another = null;
                // For a binary parent, another becomes the other child, so the parent is folded
                // only when both operands are ready.
                if (prev != null && (aTree.getOperandSide(prev.getValue()) == 2
                        || aTree.getOperandSide(prev.getValue()) == -1)) {
                    if (prev.getNext()[0] != null && prev.getNext()[0].equals(curr)) {
                        another = prev.getNext()[1];
                    }
                }
                if (prev != null && (aTree.getOperandSide(prev.getValue()) == 2
                        || aTree.getOperandSide(prev.getValue()) == -1)) {
                    if (prev.getNext()[1] != null && prev.getNext()[1].equals(curr)) {
                        another = prev.getNext()[0];
                    }
                }
                if (prev != null && aTree.isOperand(prev.getValue())) {
                    // reduce only when the sibling is missing or already processed
                    if (((aTree.isNoLongerAvailable(another) || another == null))) {
                        reduAction(prev, aTree);
                    }
                }
            }
            // An operator whose children are finished is folded here, e.g. a "+" over two numbers
            // that were themselves folded.
            if (value != null && aTree.isOperand(value)) {
                reduAction(curr, aTree);
            }
            curr.checked = true;
        }
    }

    /**
     * Undergo reduction action
     *
     * @param prev The node where the redu starts
     * @param aTree Reted tree
     */
    public void reduAction(Node prev, TreeIFace aTree) {
        // A binary operator with two non-operator children, neither of them "x", is replaced by its
        // computed value, and both children are set to null; gpReduction unlinks them afterwards.
        if ((aTree.getOperandSide(prev.getValue()) == 2
                || aTree.getOperandSide(prev.getValue()) == -1)
                && aTree.isOperand(prev.getValue())
                && ((!aTree.isOperand(prev.getNext()[0].getValue()))
                && (!aTree.isOperand(prev.getNext()[1].getValue())))
                && !"x".equals(prev.getNext()[0].getValue())
                && !"x".equals(prev.getNext()[1].getValue())) {
            // E.g. "+" over "2.0" and "3.0" becomes "5.0"; the result string replaces the operator
            // at its own position.
            String s = Double.toString(
                    aTree.evalOperation(prev.getValue(),
                            prev.getNext()[0].getValue(), prev.getNext()[1].getValue()));
            prev.getNext()[0].checked = true;
            aTree.change(prev.getNext()[0].getPositionhash(), null);
            prev.getNext()[1].checked = true;
            aTree.change(prev.getNext()[1].getPositionhash(), null);
            prev.checked = true;
            aTree.change(prev.getPositionhash(), s);
        }
        // A side 0 operator reads its operand from child 0 and passes "" as the missing second
        // operand.
        if (aTree.getOperandSide(prev.getValue()) == 0
                && ((!aTree.isOperand(prev.getNext()[0].getValue()))
                && (!("x".equals(prev.getNext()[0].getValue()))))) {
            double d = aTree.evalOperation(prev.getValue(),
                    prev.getNext()[0].getValue(), "");
            String s;
            // Results up to 0.0000000009 are written as "0".
            if (d > 0.0000000009) {
                s = Double.toString(d);
            } else {
                s = "0";
            }
            prev.getNext()[0].checked = true;
            aTree.change(prev.getNext()[0].getPositionhash(), null);
            prev.checked = true;
            aTree.change(prev.getPositionhash(), s);
        }
        // Among side 1 operators, only "sqrt" and "^2" are folded, and they read their operand
        // from child 1.
        if (aTree.getOperandSide(prev.getValue()) == 1
                && ("sqrt".equals(prev.getValue()) || "^2".equals(prev.getValue()))
                && ((!aTree.isOperand(prev.getNext()[1].getValue()))
                && (!("x".equals(prev.getNext()[1].getValue()))))) {
            String s = Double.toString(
                    aTree.evalOperation(prev.getValue(),
                            "", prev.getNext()[1].getValue()));
            prev.getNext()[1].checked = true;
            aTree.change(prev.getNext()[1].getPositionhash(), null);
            prev.checked = true;
            aTree.change(prev.getPositionhash(), s);
        }
    }

    /**
     * Method finds nodes in a tree which every node can be start of crossover
     *
     * @see Solver#gpSelBreeding(welderix.TreeIFace, welderix.TreeIFace)
     * @param aNode Start node
     */
    public void gpSelBrdPart(Node aNode) {
        // Same post-order walk as gpReduPart, but instead of folding it collects every node of the
        // subtree, children before their parent, into ncurr or nsource by the node's tree name.
        Node curr = aNode;
        if (ncurr.isAvailable(curr) && ncurr.isAvailable(curr.getNext()[0])
                && ncurr.isAvailable(curr.getNext()[1])) {
            gpSelBrdPart(curr.getNext()[0]);
            gpSelBrdPart(curr.getNext()[1]);
            gpSelBrdPart(curr);
        }
        if (ncurr.isAvailable(curr)
                && (curr.getNext()[0] == null || ncurr.isNoLongerAvailable(curr.getNext()[0]))
                && ncurr.isAvailable(curr.getNext()[1])) {
            gpSelBrdPart(curr.getNext()[1]);
            gpSelBrdPart(curr);
        }
        if (ncurr.isAvailable(curr) && ncurr.isAvailable(curr.getNext()[0])
                && (curr.getNext()[1] == null || ncurr.isNoLongerAvailable(curr.getNext()[1]))) {
            gpSelBrdPart(curr.getNext()[0]);
            gpSelBrdPart(curr);
        }
        if (ncurr.isAvailable(curr) && (curr.getNext()[0] == null || ncurr.isNoLongerAvailable(curr.getNext()[0]))
                && (curr.getNext()[1] == null || ncurr.isNoLongerAvailable(curr.getNext()[1]))) {
            // Tree names are set by gpSelBreeding just before the walk, "c" for the first parent
            // and "s" for the second; nodes with any other name are only marked.
            if (curr.getTreeName().equalsIgnoreCase("c")) {
                ncurr.Nodes.add(curr);
            }
            if (curr.getTreeName().equalsIgnoreCase("s")) {
                nsource.Nodes.add(curr);
            }
            // The mark keeps the node from being collected twice; gpSelBreeding clears every mark
            // at its end.
            curr.checked = true;
        }
    }

    /**
     * Return random node in area
     *
     * @param aFirst First tree size
     * @param aSecond Second tree size
     * @return Int node position
     * @see Constants#randomIntConst(int, int)
     */
    private int randomBrdFrom(int aFirst, int aSecond) {
        int from = -1;
        // Draws a crossover point from 1 to the smaller of the two last indices, so it never picks
        // a root and it lies in both trees; sizes 9 and 5 give arguments 8 and 4 and a point
        // between 1 and 4.
        if (aFirst >= aSecond) {
            from = constants.randomIntConst(1, aSecond);
        }
        if (aSecond > aFirst) {
            from = constants.randomIntConst(1, aFirst);
        }
        if (from == -1) {
            randomBrdFrom(aFirst, aSecond);
        }
        return from;
    }

    /**
     * Module selections, it is a boss object of second selbreeding which make
     * selbreeding method
     *
     * @see Solver#randomBrdFrom(int, int)
     * @param aFirst First tree namely cstack
     * @param aSecond Second tree namely svstack
     * @see Result
     */
    public void gpSelBreeding(TreeIFace aFirst, TreeIFace aSecond) {
        // The same index is used in both parents, so to and from always hold the same value.
        int to = randomBrdFrom(aFirst.size() - 1, aSecond.size() - 1);
        int from = to;
        aFirst.setName("c");
        aSecond.setName("s");
        boolean test = false;
        // Naming every node lets gpSelBrdPart sort the collected nodes into ncurr or nsource.
        for (int i = 0; i < aFirst.size(); i++) {
            aFirst.getNode(i).setTreeName(aFirst.getName());
        }
        for (int i = 0; i < aSecond.size(); i++) {
            aSecond.getNode(i).setTreeName(aSecond.getName());
        }
        Node curr = aFirst.getNode(to);
        Node source = aSecond.getNode(from);
        // first si zjednoduší operaci
        // vezme položky ze secondu a vloží je do firstu a naopak
        if (curr.getNext()[0] == null
                && curr.getNext()[1] == null
                && source.getNext()[0] == null
                && source.getNext()[1] == null) {
            // Two leaves just swap their values.
            String pom = curr.getValue();
            aFirst.change(to, source.getValue());
            aSecond.change(from, pom);
            test = true;
        }
        // second si zjednoduší operaci
        // vezme položky z fistu a vloží je do secondu /nahradí vrchní nodu s první/ a naopak
        if (curr.getNext()[0] != null
                && curr.getNext()[1] != null
                && source.getNext()[0] == null
                && source.getNext()[1] == null
                && curr.getNext()[0].getNext()[0] == null
                && curr.getNext()[0].getNext()[1] == null
                && curr.getNext()[1].getNext()[0] == null
                && curr.getNext()[1].getNext()[1] == null) {
            // The first parent's node has two leaf children and the second's is a leaf: values are
            // swapped and both children move under the second parent's node. E.g. "+"(x, 2.0)
            // against a leaf "x" leaves "x" in the first parent and "+"(x, 2.0) in the second.
            String pom = curr.getValue();
            aFirst.change(to, source.getValue());
            aSecond.change(from, pom);
            aSecond.add(curr.getNext()[0].getValue(), source.getPositionhash());
            aSecond.add(curr.getNext()[1].getValue(), source.getPositionhash());
            aFirst.change(curr.getNext()[0].getPositionhash(), null);
            aFirst.change(curr.getNext()[1].getPositionhash(), null);
            test = true;
        }
        // switch si zjednoduší operaci
        // vezme položky z secondu a vloží je do firstu /nahradí vrchní nodu s první/ a naopak
        if (curr.getNext()[0] == null
                && curr.getNext()[1] == null
                && source.getNext()[0] != null
                && source.getNext()[1] != null
                && source.getNext()[0].getNext()[0] == null
                && source.getNext()[0].getNext()[1] == null
                && source.getNext()[1].getNext()[0] == null
                && source.getNext()[1].getNext()[1] == null) {
            // Mirror of the case above, with the two leaf children moving from the second parent
            // into the first.
            String pom = source.getValue();
            aSecond.change(to, curr.getValue());
            aFirst.change(from, pom);
            aFirst.add(source.getNext()[0].getValue(), curr.getPositionhash());
            aFirst.add(source.getNext()[1].getValue(), curr.getPositionhash());
            aSecond.change(source.getNext()[0].getPositionhash(), null);
            aSecond.change(source.getNext()[1].getPositionhash(), null);
            test = true;
        }
        if(to == 0 && from == 0){
            TreeIFace pom = aFirst;
            aFirst = aSecond;
            aSecond = pom;
            test = true;
        }
        // general case: exchange whole subtrees through the stacks
        if ((curr.getNext()[0] != null
                && curr.getNext()[1] != null
                && source.getNext()[0] != null
                && source.getNext()[1] != null
                && test == false) || test == false) {
            // General case: both subtrees are collected bottom-up and sorted with bubbleSort, then
            // each node still within its tree is saved as a Result of value and position and
            // blanked.
            gpSelBrdPart(curr);
            gpSelBrdPart(source);
            ncurr.bubbleSort();
            nsource.bubbleSort();
            for (int j = 0; j < ncurr.size(); j++) {
                Node erase = ncurr.getNode(j);
                // Only positions that still index into the tree are saved and blanked.
                if (erase.getPositionhash() < aFirst.size()) {
                    int position = erase.getPositionhash();
                    Result res = new Result(erase.getValue(), position);
                    cvStack.add(res);
                    aFirst.change(position, null);
                }
            }
            for (int j = 0; j < nsource.size(); j++) {
                Node erase = nsource.getNode(j);
                if (erase.getPositionhash() < aSecond.size()) {
                    int position = erase.getPositionhash();
                    Result res = new Result(erase.getValue(), position);
                    svStack.add(res);
                    aSecond.change(position, null);
                }
            }
            int curId = 0;
            int srcId = 0;
            // The crossover point was normally saved already as part of its own subtree; the null
            // checks keep it from being pushed twice.
            if (ncurr.size() > 0 && nsource.size() > 0) {
                curId = from;
                srcId = from;
                Result res = new Result(aFirst.getNode(from).getValue(), from);
                if (res.getValue() != null) {
                    cvStack.add(res);
                    aFirst.change(from, null);
                }
                res = new Result(aSecond.getNode(from).getValue(), from);
                if (res.getValue() != null) {
                    svStack.add(res);
                    aSecond.change(from, null);
                }
            }
            if (ncurr.size() == 0 && nsource.size() > 0) {
                curId = from;
                srcId = to;
                Result res = new Result(aFirst.getNode(from).getValue(), from);
                if (res.getValue() != null) {
                    cvStack.add(res);
                    aFirst.change(from, null);
                }
                res = new Result(aSecond.getNode(from).getValue(), from);
                if (res.getValue() != null) {
                    svStack.add(res);
                    aSecond.change(from, null);
                }
            }
            if (ncurr.size() > 0 && nsource.size() == 0) {
                curId = to;
                srcId = from;
                Result res = new Result(aSecond.getNode(from).getValue(), from);
                if (res.getValue() != null) {
                    svStack.add(res);
                    aSecond.change(from, null);
                }
                res = new Result(aFirst.getNode(from).getValue(), from);
                if (res.getValue() != null) {
                    cvStack.add(res);
                    aFirst.change(from, null);
                }
            }
            // The first pair links the two crossover points, and the value from the other parent's
            // stack is written at each point.
            pairs.add(new pair(curId, srcId));
            aFirst.change(curId, svStack.getFirst().getValue().toString());
            aSecond.change(srcId, cvStack.getFirst().getValue().toString());
            svStack.remove();
            cvStack.remove();
            if (!svStack.isEmpty() && !cvStack.isEmpty()) {
                boolean brake = false;
                int i = 0;
                // Walks the pairs in order; for each pair, children on the same side in both trees
                // receive the saved values that came from the matching child positions, and
                // swapValues adds new pairs so the walk reaches deeper levels.
                do {
                    boolean action = false;

                    int[] pair = pairs.get(i).getPair();
                    curId = pair[0];
                    srcId = pair[1];
                    Node prevC = aFirst.getNode(curId);
                    Node prevS = aSecond.getNode(srcId);
                    if (prevC.getNext()[0] != null && prevS.getNext()[0] != null && action == false) {
                        swapValues(aFirst, aSecond, 0, i);
                    }
                    if (prevC.getNext()[1] != null && prevS.getNext()[1] != null && action == false) {
                        swapValues(aFirst, aSecond, 1, i);
                    }
                    pointer = pairs.size() - 1;
                    i++;
                    if (i >= pairs.size()) {
                        brake = true;
                    }
                } while (i <= pointer || !svStack.isEmpty()
                        && !cvStack.isEmpty() && brake == false);
            }
            // Values the walk could not place go through resupply to order, which rebuilds them
            // under mapped parents in the other tree: the first parent's leftovers go into the
            // second.
            if (!cvStack.isEmpty()) {
                do {
                    resupply.add(cvStack.getFirst());
                    cvStack.remove();
                } while (!cvStack.isEmpty());
                order(aSecond, aFirst);
            }
            if (!svStack.isEmpty()) {
                do {
                    resupply.add(svStack.getFirst());
                    svStack.remove();
                } while (!svStack.isEmpty());
                // The second parent's leftovers go into the first, so pairs must be read the other
                // way round.
                reverseOrder = true;
                order(aFirst, aSecond);
            }

        }
        // Unlinks every blanked node from its parent and clears the walk marks, as at the end of
        // gpReduction, so the tree holds only filled nodes before resetPosition renumbers it.
        for (int i = 0; i < aFirst.size(); i++) {
            Node n = aFirst.getNode(i);
            n.checked = false;
            if (n.getValue() == null) {
                if (n.getPrev().getNext()[0] != null
                        && n.getPrev().getNext()[0].getValue() == null) {
                    Node[] next = new Node[2];
                    next[0] = null;
                    next[1] = n.getPrev().getNext()[1];
                    n.getPrev().setNext(next);
                }
                if (n.getPrev().getNext()[1] != null
                        && n.getPrev().getNext()[1].getValue() == null) {
                    Node[] next = new Node[2];
                    next[0] = n.getPrev().getNext()[0];
                    next[1] = null;
                    n.getPrev().setNext(next);
                }
                aFirst.Nodes.set(i, null);
            }
        }
        for (int i = 0; i < aSecond.size(); i++) {
            Node n = aSecond.getNode(i);
            n.checked = false;
            if (n.getValue() == null) {
                if (n.getPrev().getNext()[0] != null
                        && n.getPrev().getNext()[0].getValue() == null) {
                    Node[] next = new Node[2];
                    next[0] = null;
                    next[1] = n.getPrev().getNext()[1];
                    n.getPrev().setNext(next);
                }
                if (n.getPrev().getNext()[1] != null
                        && n.getPrev().getNext()[1].getValue() == null) {
                    Node[] next = new Node[2];
                    next[0] = n.getPrev().getNext()[0];
                    next[1] = null;
                    n.getPrev().setNext(next);
                }
                aSecond.Nodes.set(i, null);
            }
        }
        aFirst.resetPosition();
        aSecond.resetPosition();
        // Resets all crossover state so the next call starts from empty collectors and pairs.
        ncurr = new TreeIFace(constants, operands);
        nsource = new TreeIFace(constants, operands);
        pairs = new ArrayList<pair>();
        reverseOrder = false;
        pointer = 0;
    }

    /**
     * Method swap values between two trees
     *
     * @param aFirst First tree
     * @param aSecond Second tree
     * @param index Left or right
     * @param pointer for nodes
     * @return new pointer
     */
    public int swapValues(TreeIFace aFirst, TreeIFace aSecond, int index, int pointer) {
        // Looks at the children on side index of the two nodes linked by pair number pointer, and
        // moves saved values between them by their old positions.
        int pair[] = pairs.get(pointer).getPair();
        int curId = pair[0];
        int srcId = pair[1];
        Node prevC = aFirst.getNode(curId);
        Node prevS = aSecond.getNode(srcId);
        int idCurr = prevC.getNext()[index].getPositionhash();
        int idSource = prevS.getNext()[index].getPositionhash();
        Result res;
        // The first parent's saved value whose old position matches the first child goes into the
        // second parent's child; every other entry is put back with reverseAdd before the head is
        // removed.
        for (int i = 0; i < cvStack.size(); i++) {
            res = cvStack.getFirst();
            if (res.getNodeHash() == idCurr) {
                aSecond.change(idSource, res.getValue().toString());
                aSecond.getNode(idSource).setPositionhash(idSource);
            }
            if (res.getNodeHash() != idCurr) {
                cvStack.reverseAdd(res);
            }
            cvStack.remove();
        }
        Result res2;
        // The matching value from the second parent fills the first parent's child, and a new pair
        // links the two children so their own children can be matched later.
        for (int i = 0; i < svStack.size(); i++) {
            res2 = svStack.getFirst();
            if (res2.getNodeHash() == idSource) {
                aFirst.change(idCurr, res2.getValue().toString());
                pairs.add(new pair(idCurr, idSource));
                aFirst.getNode(idCurr).setPositionhash(idCurr);
            }
            if (res2.getNodeHash() != idSource) {
                svStack.reverseAdd(res2);
            }
            svStack.remove();
        }
        pointer++;
        return pointer;
    }

    /**
     * Method orders values in a trees
     *
     * @param aAdd Destination tree
     * @param aFrom Source tree
     */
    public void order(TreeIFace aAdd, TreeIFace aFrom) {
        // order[0] collects a left child and order[1] its right sibling; each pass takes entries
        // from resupply until at least one side is filled.
        Result order[] = new Result[2];
        boolean arrange;
        boolean brake = false;
        do {
            arrange = true;
            boolean check = false;
            Result res = resupply.getFirst();
            Node curr = aFrom.getNode(res.getNodeHash());
            // The head entry becomes the left slot when it is its parent's left child and nothing
            // is chosen yet.
            if (order[0] == null && order[1] == null && curr.getPrev().getNext()[0] != null
                    && curr.getPrev().getNext()[0].getPositionhash() == res.getNodeHash()) {
                if (check == false) {
                    order[0] = res;
                    resupply.remove();
                    check = true;
                }
            }
            if (order[1] == null && order[0] == null && curr.getPrev().getNext()[1] != null
                    && curr.getPrev().getNext()[1].getPositionhash() == res.getNodeHash()) {
                if (check == false) {
                    order[1] = res;
                    resupply.remove();
                    check = true;
                }
            }
            Node prev = getOrderPrev(order, aFrom);
            // A right sibling of an already chosen left child fills the right slot; otherwise
            // findSecond searches the rest of resupply for it and unmatched entries return from
            // this.order to resupply.
            if (order[0] != null && order[1] == null && curr.getPrev().getNext()[0] != null
                    && curr.getPrev().getNext()[1] != null
                    && curr.getPrev().getNext()[0].getPositionhash() == order[0].getNodeHash()
                    && curr.getPrev().getNext()[1].getPositionhash() == res.getNodeHash()
                    && check == false) {
                order[1] = res;
                resupply.remove();
                check = true;
            } else {
                if (check == false && order[0] != null && order[1] == null && prev.getNext()[1] != null) {
                    order = findSecond(order, aFrom, 1, 0);
                }
                if (!this.order.isEmpty()) {
                    do {
                        Result r = this.order.getFirst();
                        resupply.add(r);
                        this.order.remove();
                    } while (!this.order.isEmpty());
                }
            }
            if (order[0] == null && order[1] != null && curr.getPrev().getNext()[0] != null
                    && curr.getPrev().getNext()[1] != null
                    && curr.getPrev().getNext()[1].getPositionhash() == order[1].getNodeHash()
                    && curr.getPrev().getNext()[0].getPositionhash() == res.getNodeHash()
                    && check == false) {
                order[0] = res;
                resupply.remove();
                check = true;
            } else {
                if (check == false && order[1] != null && order[0] == null && prev.getNext()[0] != null) {
                    order = findSecond(order, aFrom, 0, 1);
                }
                if (!this.order.isEmpty()) {
                    do {
                        Result r = this.order.getFirst();
                        resupply.add(r);
                        this.order.remove();
                    } while (!this.order.isEmpty());
                }
            }
            // An entry that fits neither slot is moved to the back of resupply and the loop tries
            // the next one.
            if (order[0] == null && order[1] == null) {
                arrange = false;
                resupply.reverseAdd(res);
                resupply.remove();
            }
        } while (arrange == false || (order[0] == null && order[1] == null));
        Node prev = getOrderPrev(order, aFrom);
        int id = -1;
        if (prev != null && prev.getNext()[0] != null) {
            id = prev.getNext()[0].getPrev().getPositionhash();
        }
        if (prev != null) {
            // id ends as the source parent's position, which is mapped to its partner in aAdd
            // through pairs.
            id = prev.getPositionhash();
        }
        int prevId = -1;
        pair curr;

        // In the normal direction the pair's first element is the source side; with reverseOrder
        // the roles swap.
        if (reverseOrder == false) {
            for (int i = 0; i < pairs.size(); i++) {
                curr = pairs.get(i);
                if (id == curr.getPair()[0]) {
                    prevId = curr.getPair()[1];
                }
            }
        }
        if (reverseOrder == true) {
            for (int i = 0; i < pairs.size(); i++) {
                curr = pairs.get(i);
                if (id == curr.getPair()[1]) {
                    prevId = curr.getPair()[0];
                }
            }
        }
        if (order[0] != null && order[1] == null) {
            order = findSecond(order, aFrom, 1, 0);
        }
        if (order[0] == null && order[1] != null) {
            order = findSecond(order, aFrom, 0, 1);
        }
        if (order[0] != null && order[1] != null) {
            // With no mapped parent yet, both entries go back to resupply to be tried after more
            // pairs exist.
            if (prevId == -1) {
                resupply.reverseAdd(order[0]);
                resupply.reverseAdd(order[1]);
            }
            if (prevId != -1) {
                // Both siblings are added under the mapped parent and each gets a pair to its new
                // position, so their own children can be placed later.
                aAdd.add(order[0].getValue().toString(), prevId);
                aAdd.add(order[1].getValue().toString(), prevId);
                if (reverseOrder == false) {
                    pairs.add(new pair(order[0].getNodeHash(), aAdd.getNode(aAdd.size() - 2).getPositionhash()));
                    pairs.add(new pair(order[1].getNodeHash(), aAdd.getNode(aAdd.size() - 1).getPositionhash()));
                }
                if (reverseOrder == true) {
                    pairs.add(new pair(aAdd.getNode(aAdd.size() - 2).getPositionhash(), order[0].getNodeHash()));
                    pairs.add(new pair(aAdd.getNode(aAdd.size() - 1).getPositionhash(), order[1].getNodeHash()));
                }
            }
        }
        if (order[0] != null && order[1] == null) {
            if (prevId == -1) {
                resupply.reverseAdd(order[0]);
            }
            if (prevId != -1) {
                aAdd.add(order[0].getValue().toString(), prevId);
                if (reverseOrder == false) {
                    pairs.add(new pair(order[0].getNodeHash(), aAdd.getNode(aAdd.size() - 1).getPositionhash()));
                }
                if (reverseOrder == true) {
                    pairs.add(new pair(aAdd.getNode(aAdd.size() - 1).getPositionhash(), order[0].getNodeHash()));
                }
            }
        }
        if (order[1] != null && order[0] == null) {
            if (prevId == -1) {
                resupply.reverseAdd(order[1]);
            }
            if (prevId != -1) {
                aAdd.add(order[1].getValue().toString(), prevId);
                if (reverseOrder == false) {
                    pairs.add(new pair(order[1].getNodeHash(), aAdd.getNode(aAdd.size() - 1).getPositionhash()));
                }
                if (reverseOrder == true) {
                    pairs.add(new pair(aAdd.getNode(aAdd.size() - 1).getPositionhash(), order[1].getNodeHash()));
                }
            }
        }
        if (!this.order.isEmpty()) {
            Result res;
            do {
                res = this.order.getFirst();
                resupply.add(res);
                this.order.remove();
            } while (!this.order.isEmpty());
        }
        // Recurses until resupply is empty; entries whose parents never get a mapping keep being
        // put back.
        if (!resupply.isEmpty()) {
            order(aAdd, aFrom);
        }
    }

    /**
     * Method find second node in a tree
     *
     * @param order result which will be put to cstack or sstack depends on
     * direction of crossover
     * @param aFrom Rated tree
     * @param i second place in order(first place in order will bean prevId)
     * @param aFromI at first place is free place (value =0)
     * @return pointer to change value in first tree
     */
    private Result[] findSecond(Result order[], TreeIFace aFrom, int i, int aFromI) {
        // Scans the whole of resupply: the entry at the sibling position on side i of
        // order[aFromI]'s node fills order[i], and every other entry moves to this.order, leaving
        // resupply empty for the caller to refill.
        int size = resupply.size();
        if (size > 0) {
            do {
                Node seek = aFrom.getNode(order[aFromI].getNodeHash());
                Result seeked = resupply.getFirst();
                if (seek.getPrev().getNext()[i] != null
                        && seek.getPrev().getNext()[i].getPositionhash() == seeked.getNodeHash()) {
                    order[i] = seeked;
                } else {
                    this.order.add(seeked);
                }
                resupply.remove();
            } while (!resupply.isEmpty());
        }
        return order;
    }

    /**
     * Make value for cstack or sstack for ordering depends on direction of
     * crossover
     *
     * @param order Order array
     * @param aFrom Source tree
     * @return Parent node of the ordered result
     */
    private Node getOrderPrev(Result order[], TreeIFace aFrom) {
        // Returns the parent of the chosen left entry, or of the right one if only it is set, and
        // null when neither is chosen.
        Node prev = null;
        if (order[0] != null) {
            prev = aFrom.getNode(aFrom.getNode(
                                    order[0].getNodeHash()).getPrev().getPositionhash());
        } else if (order[0] == null && order[1] != null) {
            prev = aFrom.getNode(aFrom.getNode(
                                    order[1].getNodeHash()).getPrev().getPositionhash());
        }
        return prev;
    }

    /**
     * @return the x
     */
    public double[] getX() {
        return x;
    }

    /**
     * @param x the x to set
     */
    public void setX(double[] x) {
        // Stores the caller's array itself, so later changes to it change the points fitness uses.
        this.x = x;
    }

    /**
     * @return the y
     */
    public double[] getY() {
        return y;
    }

    /**
     * @param y the y to set
     */
    public void setY(double[] y) {
        this.y = y;
    }

    /**
     * @return the mutateParam
     */
    public double getMutateParam() {
        // After firstGeneration this holds a count that mutation compares its running total
        // against, not a fraction.
        return mutateParam;
    }

    /**
     * @param mutateParam the mutateParam to set
     */
    public void setMutateParam(double mutateParam) {
        // firstGeneration rescales the stored value, so a fraction is expected before that call.
        this.mutateParam = mutateParam;
    }

    /**
     * @return the selBrdParam
     */
    public double getSelBrdParam() {
        // After firstGeneration this is the crossover limit used by selbreading.
        return selBrdParam;
    }

    /**
     * @param selBrdParam the selBrdParam to set
     */
    public void setSelBrdParam(double selBrdParam) {
        this.selBrdParam = selBrdParam;
    }

    /**
     * @return the tournamentMembers
     */
    public int getTournamentMembers() {
        // Number of opponents each slot meets in selection; 0 leaves every slot with its own tree.
        return tournamentMembers;
    }

    /**
     * @param tournamentMembers the tournamentMembers to set
     */
    public void setTournamentMembers(int tournamentMembers) {
        this.tournamentMembers = tournamentMembers;
    }

    /**
     * @return the populationSize
     */
    public int getPopulationSize() {
        // Used in the penalty for trees without x, through integer division by 10.
        return populationSize;
    }

    /**
     * @param populationSize the populationSize to set
     */
    public void setPopulationSize(int populationSize) {
        this.populationSize = populationSize;
    }

    /**
     * @return the fitnessStrategy
     */
    public String getFitnessStrategy() {
        // Read by fitness, ignoring case, as "SAE", "MAE", "SSE" or "STE".
        return fitnessStrategy;
    }

    /**
     * @param fitnessStrategy the fitnessStrategy to set
     */
    public void setFitnessStrategy(String fitnessStrategy) {
        this.fitnessStrategy = fitnessStrategy;
    }

    /**
     * Checks whether the tree contains variable x
     *
     * @param aTree Tested tree
     * @return true if any node is "x"
     */
    private boolean seekX(TreeIFace aTree) {
        // Checks every node, case-sensitively, for the value "x"; fitness uses the answer to
        // penalise trees that do not depend on x.
        boolean status = false;
        for (int i = 0; i < aTree.size(); i++) {
            if ("x".equals(aTree.getNode(i).getValue())) {
                status = true;
            }
        }
        return status;
    }

    /**
     * @return the evalY
     */
    public double[] getEvalY() {
        // Holds the predictions of the tree most recently passed to fitness; the next call
        // replaces the array.
        return evalY;
    }
}
