/*
 * Holds an expression tree as a list of Node objects linked by a parent (prev) and two child
 * slots, and evaluates it either to a number for a given x or to a parenthesised formula string.
 * Trees are built with add, which appends a node and hooks it under a parent chosen by list index,
 * picking the slot from the parent operand's side in Operands. Both evaluations walk the list from
 * the last index down to 1, recursing through parents and children. Each finished subtree's result
 * goes onto a stack tagged with its node's hash code, and a node's children are combined once
 * neither is pending. The checked flag on each node marks finished subtrees and is cleared after
 * every run, while bubbleSort orders the list by positionhash and resetPosition renumbers
 * positionhash to match list index, which copySlots relies on.
 */
package welderix;

import java.util.LinkedList;

public class TreeIFace {

    public Operands operands = new Operands();
    public Constants constants = new Constants();
    /**
     * Every node in build order; add stores each node's list index as its positionhash, and that
     * index is what add takes as aPrev.
     */
    public LinkedList<Node> Nodes = new LinkedList<>();
    private Stack<Result> vStack = new Stack<>();             // value evaluation
    private Stack<Result> sStack = new Stack<>();             // string evaluation
    /**
     * Scratch holder for stack entries set aside while stickVal or stickTogether search for a
     * node's child results; both empty it back into the stack before they return.
     */
    private Stack<Result> resupply = new Stack<>();
    /**
     * Value that evalOperation substitutes for the variable x; evaluate(double) sets it before
     * each numeric run.
     */
    private double x = 0;
    private String name;
    /**
     * Stays at Double.MAX_VALUE until setRating is called.
     */
    private double rating = Double.MAX_VALUE;
    public boolean justSelected = false;
    public int selectedid = -1;
    private int hashposition = 0;

    public TreeIFace(Constants c, Operands o) {

        // The instances created by the field initialisers are replaced by the caller's lists, so
        // isOperand, isConst and getOperandSide read the Constants and Operands passed in.
        this.operands = o;
        this.constants = c;
        this.x = 0;

    }

    public void add(String aValue) {
        // The node gets no parent and no children, which suits the root; add(String, int) on an
        // empty list also adds without linking.
        Node curr = new Node(aValue);

        this.Nodes.add(curr);

        curr.hashcode = curr.hashCode();
    }

    public void add(String aValue, int aPrev) {
        // Hooks the new node under the node at index aPrev, or adds it unlinked when the list is
        // empty. Side 0 writes the left slot and side 1 the right slot, replacing any child
        // already there; side 2, side -1 or a non-operand parent fills a free slot.
        Node curr = new Node(aValue);
        Node addNext[] = new Node[2];

        if (this.Nodes.isEmpty() == false) {
            curr.setPrev(this.Nodes.get(aPrev));
            Node previous = curr.getPrev();
            if (previous != null) {
                addNext = previous.getNext();
            }
            // side 2 = both branches, 0 = left only, 1 = right only
            if ((this.isOperand(previous.getValue()) && (getOperandSide(previous.getValue()) == 2 || (getOperandSide(previous.getValue()) == -1))) || this.isOperand(previous.getValue()) == false) {

                if (previous.getNext()[0] == null && previous.getNext()[1] == null) {
                    addNext[0] = curr;
                }

                if (previous.getNext()[0] == null && previous.getNext()[1] != null && previous.getNext()[1].equals(curr) == false) {
                    addNext[0] = curr;
                    addNext[1] = previous.getNext()[1];
                }

                if (previous.getNext()[0] != null && previous.getNext()[0].equals(curr) == false && previous.getNext()[1] == null) {
                    addNext[0] = previous.getNext()[0];
                    addNext[1] = curr;
                }

                // Both slots taken: a coin flip picks which child is replaced, e.g. r = 0.3 puts
                // the new node left and keeps the right child, r = 0.7 keeps the left child and
                // puts it right. The replaced child stays in Nodes with its prev still pointing at
                // this parent.
                if (previous.getNext()[0] != null && previous.getNext()[0].equals(curr) == false && previous.getNext()[1] != null && previous.getNext()[1].equals(curr) == false) {
                    double r = Math.random();
                    if (r <= 0.5) {
                        addNext[0] = curr;
                        addNext[1] = previous.getNext()[1];

                    }
                    if (r > 0.5) {
                        addNext[0] = previous.getNext()[0];
                        addNext[1] = curr;
                    }
                }
                previous.setNext(addNext);
            }

            // A side 0 parent takes the new node only in its left slot; the right slot of addNext
            // keeps whatever it held.
            if (this.isOperand(previous.getValue()) && getOperandSide(previous.getValue()) == 0) {
                addNext[0] = curr;
                previous.setNext(addNext);
            }

            if (this.isOperand(previous.getValue()) && getOperandSide(previous.getValue()) == 1) {
                addNext[1] = curr;
                previous.setNext(addNext);
            }
        }

        this.Nodes.add(curr);

        // positionhash equals the node's list index here; copySlots, bubbleSort and resetPosition
        // all work from it.
        curr.setPositionhash(this.Nodes.size() - 1);
        // Results on both evaluation stacks are matched to nodes by hashCode(), which this field
        // caches.
        curr.hashcode = curr.hashCode();
    }

    /**
     * Puts each child of a copy built with add in the slot its original holds in aSource, node for
     * node by index, because add fills the left slot first whatever the original order.
     */
    public void copySlots(TreeIFace aSource) {
        for (int i = 0; i < size(); i++) {
            Node[] next = new Node[2];
            for (int k = 0; k < 2; k++) {
                if (aSource.getNode(i).getNext()[k] != null) {
                    // Uses the source child's positionhash as an index into this tree, so both
                    // trees need the same size, and the source's positionhash values must equal
                    // their indices; e.g. a source child with positionhash 3 links this tree's
                    // node 3.
                    next[k] = getNode(aSource.getNode(i).getNext()[k].getPositionhash());
                }
            }
            getNode(i).setNext(next);
        }
    }
    
    public void change(int aIndex, String aValue) {
        // Replaces the value of the node at aIndex without touching any links. The parent's
        // matching slot and each child's prev are updated with the node itself; when links are
        // consistent these all refer to this node, so only its value changes.
        Node curr = Nodes.get(aIndex);
        if (this.Nodes.get(aIndex) != null || this.Nodes.size() >= aIndex) {

            Node previous = curr.getPrev();

            Node next1 = curr.getNext()[0];
            Node next2 = curr.getNext()[1];

            if (previous != null) {

                if (previous.getNext()[0] != null && previous.getNext()[0].equals(curr)) {
                    previous.getNext()[0].setValue(aValue);
                }

                if (previous.getNext()[1] != null && previous.getNext()[1].equals(curr)) {
                    previous.getNext()[1].setValue(aValue);
                }

            }

            if (next1 != null) {
                next1.getPrev().setValue(aValue);
            }

            if (next2 != null) {
                next2.getPrev().setValue(aValue);
            }
            curr.setValue(aValue);
           
        }
    }

    public String getValue(int aIndex) {
        Node curr = this.Nodes.get(aIndex);
        return curr.getValue();
    }

    public Node getNode(int aIndex) {
        Node curr = null;
        // Returns null instead of throwing when aIndex is at or past the end; a negative index
        // still throws from LinkedList.get.
        if (aIndex < this.Nodes.size()) {
            curr = this.Nodes.get(aIndex);
        }
        return curr;
    }

    public String getNodetoStr(int aIndex) {
        Node curr = this.Nodes.get(aIndex);
        return curr.toString();
    }

    public int size() {
        return this.Nodes.size();
    }


    public boolean isOperand(String aString) {
        // Compares against each listed operand type ignoring case, so "SIN" is an operand when
        // "sin" is listed.
        boolean result = false;

        for (int i = 0; i < this.operands.size(); i++) {
            if (this.operands.getList().get(i).getType().equalsIgnoreCase(aString)) {
                return true;
            }
        }
        return result;
    }

    public boolean isConst(String aString) {
        boolean result = false;

        for (int i = 0; i < constants.getList().size(); i++) {

            if (this.constants.getList().get(i).getType().equalsIgnoreCase(aString)) {

                result = true;
            }
        }
        return result;
    }

    private String ValConst(String aString) {
        // Gives the value string of the last constant whose type matches ignoring case, or an
        // empty string when none matches.
        String result = "";
        for (int i = 0; i < constants.getList().size(); i++) {
            if (this.constants.getList().get(i).getType().equalsIgnoreCase(aString)) {
                result = this.constants.getList().get(i).getValue();
            }
        }
        return result;

    }

    public int getOperandSide(String aOperand) {
        // Gives the side of the last matching operand entry, or -1 for anything not listed, such
        // as a number, a constant or x; add and stickVal treat -1 like side 2.
        int val = -1;
        for (int i = 0; i < this.operands.size(); i++) {
            if (this.operands.getList().get(i).getType().equalsIgnoreCase(aOperand)) {
                val = this.operands.getList().get(i).getSide();
            }
        }
        return val;
    }

    public boolean isVariable(String aString) {

        boolean status = false;

        // Only the name x, in either letter case, counts as a variable.
        if (aString.equalsIgnoreCase("x")) {
            status = true;
        }

        return status;

    }

    public boolean isAvailable(Node aNode) {
        boolean status;

        // Both availability checks return false for null, so a missing child is neither available
        // nor finished; callers test for null separately.
        if (aNode != null && aNode.checked == false) {
            status = true;
        } else {
            status = false;
        }
        return status;
    }

    public boolean isNoLongerAvailable(Node aNode) {
        if (aNode != null && aNode.checked == true) {
            return true;
        } else {
            return false;
        }

    }

    public boolean isNegative(String aValue) {
        boolean status = false;
        // Looks only at the first character, so "-3" is negative and "3-" is not; an empty string
        // makes substring throw StringIndexOutOfBoundsException.
        String sign = aValue.substring(0, 1);
        if ("-".equals(sign)) {
            status = true;
        }
        return status;

    }


    //evaluation
    public double evaluate(double aX) {
        // Starts as NaN and stays NaN when the stack's text does not parse as a number. setX must
        // run first because evalOperation reads x during the walk.
        double result = Double.NaN;
        setX(aX);
        int flowSize = (Nodes.size() - 1);

        // Index 0, the first node added, is never visited directly by this loop; it is reached as
        // a parent through evalNum's recursion.
        for (int i = flowSize; i > 0; i--) {
            if (Nodes.get(i) != null) {
                evalNum(Nodes.get(i));
            }
        }
        // Clears every checked flag so a later call can walk the tree again; evalNum relies on
        // these flags to tell finished subtrees from pending ones.
        for (int i = 0; i < Nodes.size(); i++) {
            Nodes.get(i).checked = false;

        }

        try {
            result = Double.parseDouble(vStack.toString());
        } catch (java.lang.NumberFormatException e) {
            // All Good. Leave out the invalid String
        }

        return result;
    }

    private void evalNum(Node aNode) {
        // Finishes the subtree around aNode, marking nodes checked once their result is on vStack.
        // A leaf with a pending parent pushes its own value and retries the parent; otherwise
        // pending children go first and the node is retried, and when none is pending stickVal
        // replaces the children's results with the node's. Example: nodes 0 "+", 1 "x", 2 "3", "+"
        // with side 2 and x = 2: node 2 pushes "3", the parent then runs its left child, which
        // pushes "x", and stickVal at "+" turns both into "5.0".
        Node curr = aNode;
        Node previous = curr.getPrev();

        // A leaf is pushed only while its parent is still pending, and the walk then climbs to
        // that parent.
        if (isAvailable(previous) && isAvailable(curr) && (curr.getNext()[0] == null && curr.getNext()[1] == null)) {

            String novy = curr.getValue();

            Result sRes = new Result(novy, curr.hashCode());
            this.vStack.add(sRes);
            curr.checked = true;
            evalNum(previous);
        }

        // both branches still pending
        if (isAvailable(curr) && isAvailable(curr.getNext()[0]) && isAvailable(curr.getNext()[1])) {
            evalNum(curr.getNext()[0]);
            evalNum(curr.getNext()[1]);
            // Retried after its children so a case further down can combine them; the remaining
            // checks in this call then see the node as already checked.
            evalNum(curr);
        }

        // only the right branch still pending
        if (isAvailable(curr) && (isNoLongerAvailable(curr.getNext()[0]) || curr.getNext()[0] == null) && isAvailable(curr.getNext()[1])) {
            evalNum(curr.getNext()[1]);
            evalNum(curr);
        }

        // only the left branch still pending
        if (isAvailable(curr) && isAvailable(curr.getNext()[0]) && (isNoLongerAvailable(curr.getNext()[1]) || curr.getNext()[1] == null)) {
            evalNum(curr.getNext()[0]);
            evalNum(curr);
        }

        // both branches done: combine them
        if (isAvailable(curr) && (isNoLongerAvailable(curr.getNext()[0]) || curr.getNext()[0] == null) && (isNoLongerAvailable(curr.getNext()[1]) || curr.getNext()[1] == null)) {
            this.stickVal(curr, "", "");

            curr.checked = true;
        }

        // branches of the parent done: combine them at the parent
        if (isAvailable(previous) && (isNoLongerAvailable(previous.getNext()[0]) || previous.getNext()[0] == null) && (isNoLongerAvailable(previous.getNext()[1]) || previous.getNext()[1] == null)) {
            // Combines at the parent when this node was its last pending child; stickVal marks the
            // parent, so only the current node is marked here.
            this.stickVal(previous, "", "");
            curr.checked = true;
        }

    }
    //string 

    public String evaluate() {

        // Same walk as evaluate(double), but through evalpart and sStack, building formula text.
        // The result is returned only when sStack holds exactly one entry, otherwise an empty
        // string.
        String s = "";

        int flowSize = (Nodes.size() - 1);

        for (int i = flowSize; i > 0; i--) {
            if (Nodes.get(i) != null) {
                evalpart(Nodes.get(i));
            }
        }
        for (int i = 0; i < Nodes.size(); i++) {
            Nodes.get(i).checked = false;

        }

        if (sStack.size() == 1) {
            s = sStack.toString();
        }

        return s;
    }

    private void evalpart(Node aNode) {
        // Same traversal as evalNum, with stickTogether building text instead of numbers.
        Node curr = aNode;
        Node previous = curr.getPrev();

        if (isAvailable(previous) && isAvailable(curr) && (curr.getNext()[0] == null && curr.getNext()[1] == null)) {

            String novy = curr.getValue();

            Result sRes = new Result(novy, curr.hashCode());
            this.sStack.add(sRes);
            curr.checked = true;
            evalpart(previous);
        }

        // both branches still pending
        if (isAvailable(curr) && isAvailable(curr.getNext()[0]) && isAvailable(curr.getNext()[1])) {
            evalpart(curr.getNext()[0]);
            evalpart(curr.getNext()[1]);
            evalpart(curr);
        }

        // only the right branch still pending
        if (isAvailable(curr) && (isNoLongerAvailable(curr.getNext()[0]) || curr.getNext()[0] == null) && isAvailable(curr.getNext()[1])) {
            evalpart(curr.getNext()[1]);
            evalpart(curr);
        }

        // only the left branch still pending
        if (isAvailable(curr) && isAvailable(curr.getNext()[0]) && (isNoLongerAvailable(curr.getNext()[1]) || curr.getNext()[1] == null)) {
            evalpart(curr.getNext()[0]);
            evalpart(curr);
        }

        // both branches done: combine them
        if (isAvailable(curr) && (isNoLongerAvailable(curr.getNext()[0]) || curr.getNext()[0] == null) && (isNoLongerAvailable(curr.getNext()[1]) || curr.getNext()[1] == null)) {
            this.stickTogether(curr, "", "");

            curr.checked = true;
        }

        if (isAvailable(previous) && (isNoLongerAvailable(previous.getNext()[0]) || previous.getNext()[0] == null) && (isNoLongerAvailable(previous.getNext()[1]) || previous.getNext()[1] == null)) {
            this.stickTogether(previous, "", "");
            curr.checked = true;
        }

    }

 
    public double evalOperation(String aOperand, String aValue1, String aValue2) {

        // Each operand may be a number, a constant name, x or an empty string. An empty operand,
        // or one that is itself an operand name, counts as 0, and any other non-numeric text makes
        // Double.parseDouble throw NumberFormatException.
        double valLeft = 0;
        double valRight = 0;
        double eval = 0;

        if (this.isOperand(aValue1) == false) {
            if (this.isConst(aValue1)) {
                aValue1 = ValConst(aValue1);
            }

            // Only lower-case x takes the current x; "X" falls through to parseDouble.
            if (aValue1.equals("x")) {
                valLeft = this.getX();
            }

            if (("".equals(aValue1) == false) && "x".equals(aValue1) == false) {
                valLeft = Double.parseDouble(aValue1);
            }

        }

        if (this.isOperand(aValue2) == false) {
            if (this.isConst(aValue2)) {
                aValue2 = ValConst(aValue2);
            }

            if (aValue2.equals("x")) {
                valRight = this.getX();
            }

            if (("".equals(aValue2) == false) && "x".equals(aValue2) == false) {

                valRight = Double.parseDouble(aValue2);
            }

        }

        // The switch matches the exact text, so an operand written in a different letter case, or
        // one with no case below, returns 0.
        if (this.isOperand(aOperand)) {

            switch (aOperand) {
                case "+":
                    eval = valLeft + valRight;
                    break;
                case "-":
                    eval = valLeft - valRight;
                    break;
                case "*":
                    eval = valLeft * valRight;
                    break;
                case "/":
                    // Either side being zero gives positive infinity, e.g. 0/5 and -4/0 both yield
                    // +Infinity.
                    if (valLeft == 0) {
                        eval = Double.POSITIVE_INFINITY;
                    }
                    if (valRight == 0) {
                        eval = Double.POSITIVE_INFINITY;
                    }

                    if (valLeft != 0 && valRight != 0) {
                        eval = valLeft / valRight;
                    }

                    break;

                case "^":
                    eval = Math.pow(valLeft, valRight);
                    break;

                // From here the functions read only the right operand, except ^2 and ||, which
                // read the left; stickVal leaves the unused operand empty for sides 0 and 1.
                case "sin":

                    eval = Math.sin(valRight);
                    break;
                case "cos":
                    eval = Math.cos(valRight);
                    break;
                case "^2":
                    eval = Math.pow(valLeft, 2);
                    break;

                case "||":

                    eval = Math.abs(valLeft);
                    break;

                case "acos":
                    eval = Math.acos(valRight);
                    break;

                case "cosh":
                    eval = Math.cosh(valRight);
                    break;

                case "asin":
                    eval = Math.asin(valRight);
                    break;

                case "sinh":
                    eval = Math.sinh(valRight);
                    break;

                case "exp":
                    eval = Math.exp(valRight);
                    break;

                case "ln":
                    eval = Math.log(valRight);
                    break;
                case "log":
                    eval = Math.log10(valRight);
                    break;

                case "tg":
                    eval = Math.tan(valRight);
                    break;

                case "tgh":
                    eval = Math.tanh(valRight);
                    break;

                case "sqrt":

                    eval = Math.sqrt(valRight);
                    break;

            }
        }

        return eval;

    }

    private void stickTogether(Node previous, String leftVal, String rightVal) {
        // Takes the text results of previous's two children off sStack, pushes the combined
        // formula tagged with previous's hash code and marks previous checked. Every entry leaves
        // sStack in turn: those whose node hash matches a child are consumed, and the rest wait in
        // resupply and are put back, so results of other subtrees survive.
        String left = leftVal;
        String right = rightVal;

        boolean action;

        do {
            Result res = this.sStack.getFirst();

            action = false;

            if (previous.getNext()[0] != null && res.getNodeHash() == previous.getNext()[0].hashCode()) {
                left = (String) res.getValue();
                action = true;
            }

            if (previous.getNext()[1] != null && res.getNodeHash() == previous.getNext()[1].hashCode()) {
                right = (String) res.getValue();
                action = true;
            }

            if (action == false) {
                this.resupply.add(res);
            }

            this.sStack.remove();

        } while (!this.sStack.isEmpty());

        if (!this.resupply.isEmpty()) {
            do {
                Result res = this.resupply.getFirst();
                this.sStack.add(res);
                this.resupply.remove();

            } while (!this.resupply.isEmpty());

        }
        String novy = "";
        StringBuilder builder = new StringBuilder();

        // A negative right operand gets its own parentheses, e.g. left "x", operator "-" and right
        // "-3" give "(x-(-3))"; a lone "-" fails the length test and is left bare.
        if (right.length() > 1 && right.substring(0, 1).equals("-")) {
            builder.append("(");
            builder.append(right);
            builder.append(")");

            right = builder.toString();
            // Capacity is never below the length and delete clamps its end to the length, so this
            // empties the builder before the next append.
            builder.delete(0, builder.capacity());
        }

        if (("||".equals(previous.getValue()) == false)) {

            builder.append("(");
            builder.append(left);
            builder.append(previous.getValue());
            builder.append(right);
            builder.append(")");
            novy = builder.toString();
        }

        // The || operator is written as absolute-value bars around the operands present, e.g. left
        // "x" with an empty right gives "(|x|)".
        if ("||".equals(previous.getValue())) {

            builder.append("(|");
            builder.append(left);
            builder.append(right);
            builder.append("|)");
            novy = builder.toString();
        }

        Result res = new Result(novy, previous.hashCode());
        this.sStack.add(res);
        previous.checked = true;
    }

    private void stickVal(Node previous, String leftVal, String rightVal) {
        // Numeric counterpart of stickTogether on vStack: child results are consumed the same way
        // and the node's operator is applied through evalOperation. The result is stored as
        // Double.toString text, e.g. "5.0", so a parent can parse it again; a child with no result
        // leaves that operand empty, which evalOperation reads as 0.
        String left = leftVal;
        String right = rightVal;

        boolean action;

        do {
            action = false;
            Result res = this.vStack.getFirst();

            if (previous.getNext()[0] != null && res.getNodeHash() == previous.getNext()[0].hashCode()) {
                left = (String) res.getValue();
                action = true;
            }

            if (previous.getNext()[1] != null && res.getNodeHash() == previous.getNext()[1].hashCode()) {
                right = (String) res.getValue();
                action = true;
            }

            if (action == false) {
                this.resupply.add(res);
            }

            this.vStack.remove();

        } while (!this.vStack.isEmpty());

        if (!this.resupply.isEmpty()) {
            do {
                Result res = this.resupply.getFirst();
                this.vStack.add(res);
                this.resupply.remove();

            } while (!this.resupply.isEmpty());

        }

        int sideInd;
        String novy = "";

        sideInd = this.getOperandSide(previous.getValue());

        // The operands passed here line up with the slots add fills for each side, so a side 0
        // operator never sees a right operand.
        if (sideInd == -1 || sideInd == 2) {
            novy = Double.toString(this.evalOperation(previous.getValue(), left, right));
        }

        if (sideInd == 0) {
            novy = Double.toString(this.evalOperation(previous.getValue(), left, ""));
        }

        if (sideInd == 1) {
            novy = Double.toString(this.evalOperation(previous.getValue(), "", right));
        }
        Result res = new Result(novy, previous.hashCode());
        this.vStack.add(res);
        previous.checked = true;
    }

    //metods for manageing position hash
    public void bubbleSort() {

        // Sorts Nodes by positionhash in descending order, so positions 0, 1, 2 end up in the
        // order 2, 1, 0; resetPosition can then renumber them to their new indices.
        int size = this.size();
        for (int i = 0; i < size - 1; i++) {
            for (int j = 0; j < size - i - 1; j++) {

                if (this.Nodes.get(j).getPositionhash() < this.Nodes.get(j + 1).getPositionhash()) {
                    Node n = this.Nodes.get(j);
                    this.Nodes.set(j, this.Nodes.get(j + 1));
                    this.Nodes.set(j + 1, n);
                }
            }
        }

    }

    public void resetPosition() {
        // Removes null entries first, stepping i back after each removal so the entry that moves
        // into slot i is not skipped; the second loop then sets each positionhash to its index.
        for (int i = 0; i < this.size(); i++) {
            Node n = this.Nodes.get(i);

            if (n == null) {
                this.Nodes.remove(i);
                i--;
            }
        }

        for (int i = 0; i < this.size(); i++) {
            Node n = this.Nodes.get(i);

            if (n.getPositionhash() != i) {
                n.setPositionhash(i);
            }
        }
    }
    //end of manageing position hash

    /**
     * @return the x
     */
    public double getX() {
        return x;
    }

    /**
     * @param x the x to set
     */
    public void setX(double x) {
        this.x = x;
    }

    /**
     * @return the name
     */
    public String getName() {
        return name;
    }

    /**
     * @param name the name to set
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * @return the rating
     */
    public double getRating() {
        return rating;
    }

    /**
     * @param rating the rating to set
     */
    public void setRating(double rating) {
        this.rating = rating;
    }

    /**
     * @return the hashposition
     */
    public int getHashposition() {
        return hashposition;
    }

    /**
     * @param hashposition the hashposition to set
     */
    public void setHashposition(int hashposition) {
        this.hashposition = hashposition;
    }
}
