/*
 * Pairs an agent with a win/loss tally for a weight-tuning tournament. playGame runs a
 * MyGameEngine match and updates both entities' counts. compareTo ranks by wins, then by fewer
 * losses, so an ascending sort puts the strongest last. createFromParents breeds a child whose
 * weights are the parents' average, and entities made around an outside agent carry
 * partOfGeneration false.
 */
package DorneLor.solution;

import java.util.ArrayList;

public class GenerationEntity implements Comparable<GenerationEntity> {
    private final MyAgent agent;

    public int wins = 0;
    public int losses = 0;
    public final boolean partOfGeneration;


    public GenerationEntity() {
        this.agent = MyAgent.createGameAgentWithRandomWeights(MyAgent.Approach.ABMM);
        this.partOfGeneration = true;
    }

    private GenerationEntity(MyAgent agent) {
        this.agent = agent;
        this.partOfGeneration = false;
    }

    public GenerationEntity(ArrayList<Double> newWeights) {
        this.agent = MyAgent.createGameAgentWithWeights(MyAgent.Approach.ABMM, newWeights);
        this.partOfGeneration = true;
    }


    public void playGame(GenerationEntity against) throws CloneNotSupportedException {
        final MyGameEngine engine = new MyGameEngine(
                this.agent,
                against.agent
        );

        // A positive result credits this entity and a negative one the opponent; zero, a draw,
        // changes neither tally.
        final int winner = engine.playGame();

        if (winner > 0) {
            this.wins++;
            against.losses++;
        }
        else if (winner < 0) {
            against.wins++;
            this.losses++;
        }
    }

    @Override
    public int compareTo(GenerationEntity o) {
        // Example: both entities have 5 wins, with 2 and 3 losses; compare(3, 2) returns 1, so the
        // entity with fewer losses ranks higher.
        if (this.wins > o.wins) return 1;
        else if (this.wins == o.wins) return Integer.compare(o.losses, this.losses);

        return -1;
    }

    public static GenerationEntity createFromParents(GenerationEntity parent1, GenerationEntity parent2) {
        // average the parents' weights

        final ArrayList<Double> newWeights = new ArrayList<>();
        // Each parent's agent must hold at least six weights; for example, weights of 0.2 and 0.4
        // average to 0.3.
        for (int i = 0; i < 6; i++) {
            final Double weightsOf1 = parent1.agent.weights.get(i);
            final Double weightsOf2 = parent2.agent.weights.get(i);

            newWeights.add(i, (weightsOf1 + weightsOf2) / 2);
        }

        return new GenerationEntity(newWeights);
    }

    public static GenerationEntity createWithOutsideAgent(MyAgent agent) {
        return new GenerationEntity(agent);
    }

    public void resetStats() {
        this.wins = 0;
        this.losses = 0;
    }

    @Override
    public String toString() {
        final String isPart = this.partOfGeneration ? "PART" : "EXCLUDED";
        return "Entity - [wins: " + this.wins + ", losses: " + this.losses + ", weights: "
                + this.agent.weights.toString() + ", " + isPart + "]";
    }
}
