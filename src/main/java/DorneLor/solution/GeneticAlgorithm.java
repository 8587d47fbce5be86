package DorneLor.solution;

import java.util.ArrayList;
import java.util.Collections;
import java.util.stream.Collectors;

public class GeneticAlgorithm {
    public static void main(String[] args) {
        // 30 bred entities plus 3 random outsiders make 33 players in the first generation.
        final int generationSize = 30;
        final int numberOfGenerations = 10;

        ArrayList<GenerationEntity> generation = new ArrayList<>();

        // A generation with random weights
        for (int i = 0; i < generationSize; i++) {
            generation.add(new GenerationEntity());
        }
        // add some external agents. They will not be part of the genetic algorithm, but
        // are re-added at each iteration to help decide the survivors

        final ArrayList<GenerationEntity> randomEntities = new ArrayList<>();

        final GenerationEntity additional1 = GenerationEntity.createWithOutsideAgent(MyAgent.createGameAgentWithRandomWeights(MyAgent.Approach.RANDOM));
        randomEntities.add(additional1);

        final GenerationEntity additional2 = GenerationEntity.createWithOutsideAgent(MyAgent.createGameAgentWithRandomWeights(MyAgent.Approach.RANDOM));
        randomEntities.add(additional2);

        final GenerationEntity additional3 = GenerationEntity.createWithOutsideAgent(MyAgent.createGameAgentWithRandomWeights(MyAgent.Approach.RANDOM));
        randomEntities.add(additional3);

        generation.addAll(randomEntities);

        System.out.println("Generation size: " + generationSize + " \nNumber of generations: " + numberOfGenerations);


        for (int i = 0; i < numberOfGenerations; i++) {
            // for each entity compete against others
            for (GenerationEntity entity : generation) {
                // equals is not overridden, so only the entity itself is filtered out. Every
                // ordered pair plays, so each pair meets twice, once with each side as first
                // agent: 33*32 = 1056 games.
                generation.stream()
                        .filter(obj -> !entity.equals(obj))
                        .forEach(against -> {
                            try {
                                entity.playGame(against);
                            } catch (CloneNotSupportedException e) {
                                e.printStackTrace();
                            }
                        });
            }

            // only allow for the ones that are part of generation to be sorted
            final ArrayList<GenerationEntity> randomExcluded = generation.stream()
                    .filter(e -> e.partOfGeneration)
                    .collect(Collectors.toCollection(ArrayList::new));

            // Ascending: the weakest is at index 0, the strongest last.
            Collections.sort(randomExcluded);

            // get the top 4
            final ArrayList<GenerationEntity> parents = new ArrayList<>();
            int toRemove = 4;
            // Breeding needs at least eight bred entities.
            if (randomExcluded.size() < toRemove * 2) break;
            // The last generation stops here, so the final standings keep their tallies.
            if (i + 1 == numberOfGenerations) {
                break;
            }

            // Each pass drops the current weakest from the front, which does not change positions
            // counted from the end. Four passes remove the bottom four and pick the top four.
            for (int j = 0; j < toRemove; j++) {
                // drop the weakest and add one of the top 4 to parents
                randomExcluded.remove(0);
                final GenerationEntity entity = randomExcluded.get(randomExcluded.size() - 1 - j);
                parents.add(entity);
            }


            // from those create 2 new entities from the balance of their weights.
            // Important: the excluded entities do not count in the generation
            for (int j = 0; j < parents.size() / 2; j++) {
                final GenerationEntity parent1 = parents.get(j);
                final GenerationEntity parent2 = parents.get(parents.size() - 1 - j);

                randomExcluded.add(GenerationEntity.createFromParents(parent1, parent2));
            }

            // Outsiders go back in every generation so the next round plays against them too.
            randomExcluded.addAll(randomEntities);

            generation = randomExcluded;
            Collections.sort(generation);

            System.out.println("GENERATION " + i + "----------- \n");
            generation.forEach( generationEntity -> {
                System.out.println(generationEntity);
                // Reset after printing so the next generation counts from zero.
                generationEntity.resetStats();
            });
            System.out.println("\nEND GENERATION " + i + "----------- \n");
        }

        // sort in ascending order and print out
        Collections.sort(generation);

        System.out.println("FINAL GENERATION----------- \n");
        generation.forEach(System.out::println);
        System.out.println("\nEND FINAL GENERATION----------- \n");

        // Last after the ascending sort; outsiders are included, so this may be an outside agent.
        final GenerationEntity bestEntity = generation.get(generation.size() - 1);

        System.out.println("Best is: " + bestEntity.toString());
    }
}
