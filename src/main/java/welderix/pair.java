package welderix;

/**
 * Holds two ints; getPair hands out the backing array, so writes through it change the pair.
 */
class pair {

    private int[] pair = new int[2];

    public pair() {

    }

    public pair(int first, int second) {
        this();
        pair[0] = first;
        pair[1] = second;

    }

    /**
     * @return the pair
     */
    public int[] getPair() {
        return pair;
    }

    /**
     * @param pair the pair to set
     */
    public void setPair(int[] pair) {
        this.pair = pair;
    }

}
