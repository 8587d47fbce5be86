/*
 * Holds a hole number and the score given to it; both fields are final.
 */
package DorneLor.solution;

public class TurnScore {
    public final int hole;
    public final double score;

    public TurnScore(int hole, double score) {
        this.hole = hole;
        this.score = score;
    }

    @Override
    public String toString() {
        return "[hole: " + this.hole + " and score: " + this.score + "]";
    }
}
