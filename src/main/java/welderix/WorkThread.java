/*
 * Runs one Solver step over a slice given by partSize, chosen by op: fitness for each population
 * entry from partSize[0] to partSize[1] inclusive, or selection, selbreading, mutation or
 * reduction.
 */
package welderix;

public class WorkThread extends Thread {
    public volatile int[] partSize;
    public volatile Solver curr;
    public volatile int op;

    @Override
    public void start() {
        opCase();
    }

    private void opCase() {

        // Ops 2 and 3 store their results back into curr; any other op value does nothing.
        switch (op) {
            case 0:
                for (int i = partSize[0]; i <= partSize[1]; i++) {
                    curr.fitness(curr.population[i]);
                }
                break;
            case 1:
                curr.selection(partSize[0], partSize[1]);
                break;
            case 2:
                curr.selBredeed = curr.selbreading(curr, partSize, curr.selBredeed);
                break;
            case 3:
                curr.mutated = curr.mutation(curr, partSize, curr.mutated);
                break;
            case 4:
                curr.reduction(curr, partSize);
                break;
        }
    }
}
