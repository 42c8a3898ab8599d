package welderix;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.concurrent.ExecutionException;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.SwingWorker;

import org.jfree.chart.ChartPanel;

/**
 * Hlavní okno programu. Body x a y se zadají nebo vygenerují z vestavěné funkce, nastaví se
 * {@link Solver GP solver} a hledání běží ve {@link SupremeThread} na pozadí. Okno pak ukáže
 * nejlepší výraz, jeho rating a graf {@link XYLineChart}.
 */
public class Frame extends JFrame {

    /**
     * Vestavěné funkce v pořadí kódů 1 až 8 metody {@link Solver#automaticCoordinates(int, int)}.
     */
    static final String[] FUNCTIONS = {"sin", "cos", "tg", "quintic", "sextic", "sin1", "sin2", "ranX(!)"};

    JTextField xField = field("x", "");
    JTextField yField = field("y", "");
    JComboBox<String> function = new JComboBox<>(FUNCTIONS);
    JTextField points = field("Number of points", "20");
    JTextField xFrom = field("x from", "-3");
    JTextField xTo = field("x to", "3");
    JCheckBox decimalX = new JCheckBox("", true);
    JTextField constFrom = field("Constants from", "-10");
    JTextField constTo = field("Constants to", "10");
    JCheckBox decimalConst = new JCheckBox("", true);
    JTextField ownConstants = field("Own constants", "");
    JComboBox<String> strategy = new JComboBox<>(new String[]{"SAE", "MAE", "SSE", "STE"});
    JTextField population = field("Population size", "100");
    JTextField mutation = field("Mutation share", "0.2");
    JTextField crossover = field("Crossover share", "0.4");
    JTextField tournament = field("Tournament members", "3");
    JTextField cores = field("Cores", "2");
    JTextField generations = field("Generations", "50");
    JTextField runs = field("Runs for the test", "20");
    JButton generate = new JButton("Generate");
    JButton run = new JButton("Run");
    JButton test = new JButton("Test");
    JProgressBar progress = new JProgressBar();
    JTextArea result = new JTextArea(3, 40);
    JPanel chartHolder = new JPanel(new BorderLayout());
    ChartPanel chart;

    /**
     * Text polí x a y po posledním Generate; data jsou vygenerovaná, dokud pole drží tento text.
     */
    private String generated;
    private int generatedCode;

    /**
     * Třída počítadla, kterou přebírá {@link SupremeThread#initThread(int, int, Frame.Counter)}.
     * SupremeThread volá její start() jednou za generaci.
     */
    public class Counter extends Thread {

        /**
         * Posune ukazatel průběhu v okně o jednu generaci; vlastní vlákno se nespouští.
         */
        @Override
        public void start() {
            SwingUtilities.invokeLater(() -> progress.setValue(progress.getValue() + 1));
        }
    }

    public Frame() {
        super("Symbolic regression by genetic programming");
        setDefaultCloseOperation(EXIT_ON_CLOSE);
        function.setName("Function");
        decimalX.setName("Decimal x");
        decimalConst.setName("Decimal constants");
        strategy.setName("Fitness strategy");

        JPanel data = new JPanel(new GridLayout(2, 1));
        for (JTextField f : new JTextField[]{xField, yField}) {
            JPanel row = new JPanel(new BorderLayout(4, 0));
            row.add(new JLabel(f.getName()), BorderLayout.WEST);
            row.add(f, BorderLayout.CENTER);
            data.add(row);
        }
        JPanel settings = new JPanel(new GridLayout(0, 2, 4, 2));
        for (JComponent c : new JComponent[]{function, points, xFrom, xTo, decimalX, constFrom, constTo,
            decimalConst, ownConstants, strategy, population, mutation, crossover, tournament, cores,
            generations, runs}) {
            settings.add(new JLabel(c.getName()));
            settings.add(c);
        }
        JPanel buttons = new JPanel();
        buttons.add(generate);
        buttons.add(run);
        buttons.add(test);
        buttons.add(progress);
        progress.setStringPainted(true);
        result.setEditable(false);
        JPanel bottom = new JPanel(new BorderLayout());
        bottom.add(buttons, BorderLayout.NORTH);
        bottom.add(result, BorderLayout.CENTER);
        chartHolder.setPreferredSize(new Dimension(600, 370));

        add(data, BorderLayout.NORTH);
        add(settings, BorderLayout.WEST);
        add(chartHolder, BorderLayout.CENTER);
        add(bottom, BorderLayout.SOUTH);
        generate.addActionListener(e -> generate());
        run.addActionListener(e -> search(1));
        test.addActionListener(e -> {
            try {
                int n = readInt(runs);
                if (n < 20) {
                    result.setText("Runs for the test: at least 20, the summary chart draws the best 20");
                } else {
                    search(n);
                }
            } catch (NumberFormatException ex) {
                result.setText(ex.getMessage());
            }
        });
        pack();
    }

    private static JTextField field(String aName, String aValue) {
        JTextField f = new JTextField(aValue, 8);
        f.setName(aName);
        return f;
    }

    private static double read(JTextField aField) {
        try {
            return Double.parseDouble(aField.getText().trim());
        } catch (NumberFormatException e) {
            throw new NumberFormatException(aField.getName() + ": not a number");
        }
    }

    private static int readInt(JTextField aField) {
        try {
            return Integer.parseInt(aField.getText().trim());
        } catch (NumberFormatException e) {
            throw new NumberFormatException(aField.getName() + ": not a whole number");
        }
    }

    /**
     * Vyplní pole x a y body zvolené vestavěné funkce.
     */
    private void generate() {
        Solver solver = new Solver();
        int n;
        try {
            solver.CoordinatesInterval[0] = read(xFrom);
            solver.CoordinatesInterval[1] = read(xTo);
            n = readInt(points);
        } catch (NumberFormatException e) {
            result.setText(e.getMessage());
            return;
        }
        solver.coordinatesDbl = decimalX.isSelected();
        generatedCode = function.getSelectedIndex() + 1;
        solver.automaticCoordinates(generatedCode, n);
        xField.setText(solver.writeX());
        yField.setText(solver.writeY());
        generated = xField.getText() + "|" + yField.getText();
    }

    /**
     * Nový solver nastavený z polí okna; solver se nepoužívá dvakrát, protože firstGeneration
     * přepočítá podíly mutace a křížení.
     */
    private Solver newSolver() {
        Solver solver = new Solver();
        solver.interval[0] = read(constFrom);
        solver.interval[1] = read(constTo);
        solver.randomDbl = decimalConst.isSelected();
        solver.constants.growDatabase(ownConstants.getText());
        solver.setFitnessStrategy((String) strategy.getSelectedItem());
        solver.setPopulationSize(readInt(population));
        solver.setMutateParam(read(mutation));
        solver.setSelBrdParam(read(crossover));
        solver.setTournamentMembers(readInt(tournament));
        try {
            solver.readX(xField.getText());
        } catch (NumberFormatException e) {
            throw new NumberFormatException("x: not a list of numbers");
        }
        try {
            solver.readY(yField.getText());
        } catch (NumberFormatException e) {
            throw new NumberFormatException("y: not a list of numbers");
        }
        if (solver.getX().length == 0 || solver.getX().length != solver.getY().length) {
            throw new NumberFormatException("x and y need the same number of values");
        }
        return solver;
    }

    /**
     * Spustí hledání aRuns krát na stejných datech na pozadí. Jeden běh ukáže graf nalezené
     * funkce, více běhů souhrnný graf nejlepších 20.
     */
    private void search(int aRuns) {
        Solver[] solvers = new Solver[aRuns];
        int coreCount;
        int jMax;
        try {
            for (int i = 0; i < aRuns; i++) {
                solvers[i] = newSolver();
            }
            coreCount = readInt(cores);
            jMax = readInt(generations);
        } catch (NumberFormatException e) {
            result.setText(e.getMessage());
            return;
        }
        boolean isGenerated = (xField.getText() + "|" + yField.getText()).equals(generated);
        String name = isGenerated ? FUNCTIONS[generatedCode - 1] : "data";
        int code = isGenerated ? generatedCode : 0;
        setBusy(true);
        result.setText("Searching...");
        progress.setValue(0);
        progress.setMaximum(jMax * aRuns);
        new SwingWorker<SupremeThread[], Void>() {
            @Override
            protected SupremeThread[] doInBackground() {
                SupremeThread[] threads = new SupremeThread[aRuns];
                for (int i = 0; i < aRuns; i++) {
                    threads[i] = new SupremeThread(solvers[i]);
                    threads[i].initThread(coreCount, jMax, new Counter());
                    threads[i].start();
                }
                return threads;
            }

            @Override
            protected void done() {
                try {
                    SupremeThread[] threads = get();
                    Arrays.sort(threads, Comparator.comparingDouble(SupremeThread::getEliteRating));
                    SupremeThread best = threads[0];
                    double[] x = solvers[0].getX();
                    double[] y = solvers[0].getY();
                    result.setText(best.eliteEval + "\nRating: " + best.getEliteRating()
                            + "\nFound in generation: " + best.getEliteJ());
                    if (aRuns == 1) {
                        showChart(new XYLineChart(x, y, best.runEliteYEval, name, best.eliteEval).createChart());
                    } else {
                        ArrayList<double[]> yEl = new ArrayList<>();
                        for (SupremeThread t : threads) {
                            yEl.add(t.runEliteYEval);
                        }
                        showChart(new XYLineChart(x, y, yEl, name, code).createSumChart());
                    }
                } catch (InterruptedException | ExecutionException | RuntimeException e) {
                    result.setText("The search failed: " + (e.getCause() != null ? e.getCause() : e));
                }
                progress.setValue(progress.getMaximum());
                setBusy(false);
            }
        }.execute();
    }

    private void showChart(ChartPanel aChart) {
        chartHolder.removeAll();
        chart = aChart;
        chartHolder.add(chart, BorderLayout.CENTER);
        chartHolder.revalidate();
        chartHolder.repaint();
    }

    private void setBusy(boolean aBusy) {
        generate.setEnabled(!aBusy);
        run.setEnabled(!aBusy);
        test.setEnabled(!aBusy);
    }

    public static void main(String[] args) {
        SwingUtilities.invokeLater(() -> new Frame().setVisible(true));
    }
}
