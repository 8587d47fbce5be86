package DorneLor;

/**
 * A Kalah board: holes 1..getNoOfHoles() on each side and one store per side. Hole 1 is the
 * left-most of its side, the last hole lies next to the side's store, and hole i faces hole
 * getNoOfHoles()+1-i of the other side.
 */
public class Board implements Cloneable {
    private final int holes;
    /**
     * Indexed by side, then by hole; index 0 is the side's store.
     */
    private int[][] seeds;

    public Board(int holes, int seeds) {
        this.holes = holes;
        this.seeds = new int[2][holes + 1];
        for (int hole = 1; hole <= holes; hole++) {
            this.seeds[Side.NORTH.ordinal()][hole] = seeds;
            this.seeds[Side.SOUTH.ordinal()][hole] = seeds;
        }
    }

    /**
     * A deep copy: changing the copy leaves this board as it is.
     */
    @Override
    public Board clone() throws CloneNotSupportedException {
        final Board board = (Board) super.clone();
        board.seeds = new int[][] {seeds[0].clone(), seeds[1].clone()};
        return board;
    }

    public int getNoOfHoles() {
        return holes;
    }

    public int getSeeds(Side side, int hole) {
        return seeds[side.ordinal()][hole];
    }

    public void setSeeds(Side side, int hole, int seeds) {
        this.seeds[side.ordinal()][hole] = seeds;
    }

    public int getSeedsInStore(Side side) {
        return seeds[side.ordinal()][0];
    }

    public void setSeedsInStore(Side side, int seeds) {
        this.seeds[side.ordinal()][0] = seeds;
    }

    /**
     * The seeds in the side's holes, its store not counted.
     */
    public int getNumbersOfSeedsInPits(Side side) {
        int sum = 0;
        for (int hole = 1; hole <= holes; hole++) {
            sum += seeds[side.ordinal()][hole];
        }
        return sum;
    }
}
