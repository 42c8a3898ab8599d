package welderix;

import java.util.ArrayList;

/**
 * Základní třída pro vícevláknový chod třídy {@link Solver}.Pro efektivnější trénování a řešení
 * generování v daném rozsahu test testovaných vztahů.
 */
public class SupremeThread extends Thread{
    
    /** 
     * Řídící proměnná pro vstup do konstruktoru třídy {@link Solver}.
     */    
    Solver solver;
    
    /**
     * Proměnná korespodující s počtem jader-zpracování na systému (muže být přepsána).
     */
    private int cores=2;
       
    /**
     * Řídící proměnná pro zpracování následujících {@link WorkThread} operaci.
     * Během ní je parametr {@link WorkThread}u vedeno {@link Solver} strategie na operace selekci -
     * daných operaci: křízení-šlechtění a mutace podle předvolů, poté seřazeny do kruhu
     * speciálního pro efektivnější (na pomezních hranicích) zpracování během testování těchto
     * odstavců do proměnné znázorňující počet smyček při testování.
     * Proměnná s hodnotou (0=selekce,1=šlechťování,2=instalace a
     * opětoné ctění elity a posléze uložení nejhoršího jedince ztracením monitor generace
     * jedince (ten je uchován).
     */    
    private int op=0;
    
    /**
     * Privátní proměnná indexního elamentu nejhoršího tedy krajního nejnížšího kriteria.
     */    
    private int worst=0;
    
    /**
     * Proměnná pro sekvenení nalezení nejlepšího jedince.
     */    
    private int elite=0;
    
    /**
     * Proměnná elitního ratingu.
     */    
    private double eliteRating=0;
    
    /**
     * Najlešší hodnota v běhu.
     */    
    private double runEliteRating=Double.MAX_VALUE;
    
    /**
     * Najlešší běhový rating.
     */    
    public String runEliteEval="";
    
    /**
     * Najlešší běhové y hodnoty stromů.
     */    
    public double[] runEliteYEval;
    
    /**
     * Proměnná zobrazující {@link pair} struktury rozdělení vitrů eliminující přebývající
     * celočíselné zoaokrouhlení jak víme ztrátové při násobení a sčítání vysíncích čísel
     * ale tady nás to nezatěžuje sleduje skutečný běh předváděný v cyklech.
     */
    private ArrayList<pair> parts=new ArrayList();
    
    /**
     * Privátní proměnná zobrazující <b> skutečný rozměr jedné části </b> 
     */    
    private int partSize;
    
    /**
     * Metoda (triviální) elita, lehký návrat.
     */    
    public String eliteEval="";
    
    /**
     * Pomocný růst pro iterování generací.
     */    
    int j=0;
    
    /**
     * Maximální počet iterací nastavený uživatelem (či skalousi zažádaló), 
     * ukončení testu při celkovém finálním generování.
     */    
    int jMax;
    
    /**
     * Privátní proměnná znázorňující obrat stromu při v cyklu očekaného elitního jedince.
     */    
    private int eliteJ=0;
    
    /**
     * Privátní proměnná-vlákno sloužící {@link Frame.Counter} potřebně k iterativnímu iterování vlákna
     */    
    private Thread counter;
    
    /**
     * Stromový elitní objekt elits-kandidta na nejlešího jedince vygenerovaného na lscích.
     */    
    public TreeIFace eliteTree;
    
    public TreeIFace runEliteTree;
    
    
    /**
     * Třídní konstrukce třídy {@link SupremeThread} přesně předané genericické hodnotě
     * @see #solver atributu udávayoucí vygenerované generické výčty obsažené objektem veškerých výchozí náhledů.
     * @see Solver byll pomocni.
     * @param solver hlavní třída řešení.
     */
    public SupremeThread(Solver solver){
        this.solver=solver;
    }
    
    /**
     * Nastavujeme {@link #cores jadra} (počet procesorů).
     * @see #Solver.population.length vlačme zdali se jedná o vyznam rozmery (generace)
     * @see #solver potrebny atribut v niz tornmárne poplatek o skrz parametr populace.
     * @param cores pocet jader.
     * @param jMax Maximální počet smyček
     * @param aCounter pocitadlo po vložení a zčelení iterací a během činnosti zkoju
     * <br> <b> kontroluje, nastavuje </b></br> v {@link SupremeThread#start() metode <b>start()</b> nastavujuje data}
     */      
     public void initThread(int cores,int jMax,Frame.Counter aCounter){
        this.cores=cores;
        this.jMax=jMax;
        this.solver.population=new TreeIFace[this.solver.getPopulationSize()];
        this.solver.newPopulation=new TreeIFace[this.solver.getPopulationSize()];
        this.solver.epsilonRadius=0.5;
        this.solver.firstGeneration();
        // Integer division needs cores of at least 1. The population is allocated above because
        // this reads its length, and partsEval reads partSize.
        partSize=this.solver.population.length/cores;
        partsEval();
        counter=aCounter;
    }
     
     
    /**
     * Metoda pro start hlavního řídícího vlákna {@link SupremeThread}.
     * V jeho lzě nastavení <b> primárního store výsledků </b> a i kontroluje test.
     * na nastavených parametrech ({@link #solving()})
     */      
     @Override
     public void start(){
      // The loop runs on the calling thread, because super.start() is never called.
      for(int i=0;i<this.solver.population.length;i++){
        System.out.println(solver.population[i].evaluate());
        solver.fitness(solver.population[i]);
        System.out.println(solver.population[i].getRating());
      }
      System.out.println();
      // Non-"STE" strategies loop while the elite rating is above 0.1 and not 0, and "STE" loops
      // while epsilonRadius is at least 0.1. Both stop at jMax. Starting from 0.5 with factor
      // 0.95, 32 shrinks are needed to go below 0.1.
      do{
          clear();
          solving();
          j++;
          counter.start();
          // On the last pass the run's best replaces the final generation's elite, so the getters
          // report the best of the whole run.
          if(j==jMax){
              this.eliteEval=runEliteEval;
              this.eliteRating=runEliteRating;
              this.eliteTree=runEliteTree;
          }
          
      }while((!"STE".equals(solver.getFitnessStrategy())&&this.getEliteRating()!=0&&this.getEliteRating()>0.1
              || "STE".equals(solver.getFitnessStrategy())&&solver.epsilonRadius>=0.1)&& j<jMax);
      
      System.out.println(solver.epsilonRadius);
    }
     
    /**
     * Metoda {@link #partsEval()} pro nastavení <b> primárního store výsledků </b> 
     * ze které dle
     * <b>addresy</b> populace kdy rozlišena privatní proměnná {@link #parts}
     * a v levém kroku {@link pair} dost již je vidět s plněním udíl této třídy pro {@link #parts} strukturu
     * <p>
     * Pole je znázorňováno dle {@link #cores} parametru (jader, procesorů);Je-li i z na ni rozhraní jako takové
     * i pracující celtkem více method (jader CPU).
     * </p>
     */    
    private void partsEval(){
        // Splits population indices into cores ranges, first and last inclusive, with the last
        // range taking the remainder. Population 8 on 3 cores gives partSize 2: 0-1, 2-3, 4-7. An
        // odd partSize widens ranges by one, or narrows them when that leaves no room. With 12 on
        // 4, move 4 gives 12-12 = 0, so ranges are 0-1, 2-3, 4-5, 6-11.
        if(partSize%2==0||cores==1){
            for(int i=0;i<cores;i++){
                if(i<cores-1){
                    parts.add(new pair(i*partSize,(i+1)*partSize-1));            
                }else{
                    parts.add(new pair(i*partSize,solver.population.length-1));            
                }
            }
        }
        if(partSize%2!=0&&cores!=1){
            for(int i=0;i<cores;i++){
                int move=partSize+1;        
                int movement=solver.getPopulationSize()-(move*(cores-1));
                if(movement<=0){
                    move=partSize-1;
                }
                if(i<cores-1){
                    parts.add(new pair(i*move,(i+1)*move-1));            
                }else{
                    parts.add(new pair(i*move,solver.population.length-1));            
                }
            }
        }
    }
    
    
    /**
     * Metoda, která mi jednoduchost přenášíme jednotlivé data z {@link SupremeThread} a {@link Solver}
     * struktury (objektů) a přepisova v potřebné hodnoty (reset navrátit) kromě ny potřebné do dalšího běhu.
     */     
    private void clear(){ 
        // op returns to 0 so every generation runs stages 0 to 4 again, the elite restarts as an
        // empty tree and the counters restart from zero.
        op=0;
        solver.elite = new TreeIFace(solver.constants,solver.operands);
        solver.mutated = 0;
        solver.selBredeed = 0;  
    }        
    
    // vrati elitu do populace na misto nejhorsiho jedince
    private void repatriateElite(){
        // worst indexes newPopulation. The elite goes into population at the position stored in
        // that tree, so this must follow solving's choice of worst.
        int id=solver.newPopulation[worst].getHashposition();
        this.solver.population[id]=solver.elite;
        this.solver.population[id].setHashposition(id);
    }
    
    /**
     * Celekt pro pokus o nalezení ideálního stromu pro našlo čli uživatelem maximální počet iterací
     * při testování pus nalezení ideálního jedince tedy redukce / eviluace pod určité pravdici odchylku (cca. 0.1).
     * Jako pomocné funkce {@link SupremeThread} slouží k ne malým válím obcicích k intenzivnímu běhu.
     * Metoda časevá hodnoty teprve ujedno-ono kaskadní řazení.
     */      
    private void solving(){
        WorkThread[] threads=new WorkThread[cores];
        // Stages op 0 to 4 run in order, each starting one WorkThread per range of parts on the
        // shared Solver.
        do{
            boolean check=false;
           for(int i=0;i<cores;i++){
               threads[i]=new WorkThread();
               threads[i].partSize = parts.get(i).getPair();
               threads[i].curr=solver; 
               // In stage 2, protectRedu, getElite and secureElite run once, before the first
               // worker of that stage starts. check stops the other workers of the stage from
               // repeating it.
               if(op==2&&!check){
                 solver.protectRedu(solver.newPopulation); 
                 elite=this.solver.getElite(this.solver.newPopulation);
                 solver.secureElite();
                 check=true;
                }
             threads[i].curr=solver;
             threads[i].op=op;
             threads[i].start();
            }
            op++;           
        }while(op<=4);
        worst=this.solver.getWorst(this.solver.newPopulation);
        this.solver.newPopulation[worst]=solver.elite;
        this.solver.newPopulation[elite].evaluate();
        this.setEliteRating(this.solver.elite.getRating());
        this.eliteEval=this.solver.elite.evaluate();
        eliteTree=secureElite();
        // Outside "STE" the run best is replaced only by a strictly lower rating, while "STE"
        // takes each generation's elite.
        if(eliteRating<runEliteRating && !"STE".equals(solver.getFitnessStrategy()) || "STE".equals(solver.getFitnessStrategy())){
            this.runEliteEval=eliteEval;
            this.runEliteRating=eliteRating;
            this.eliteJ=j;
            this.runEliteTree=this.eliteTree;
            this.runEliteYEval=new double[solver.getX().length];
            for(int i=0;i<runEliteYEval.length;i++){
                runEliteYEval[i]=runEliteTree.evaluate(solver.getX()[i]);
            }
        }
        // Only "STE" shrinks the radius, by 5 %, and only when the elite rating lies between -n
        // and -0.8n, where n is the number of x samples. Example: for n = 20 the rating must be in
        // [-20, -16].
        if ("STE".equals(solver.getFitnessStrategy()) && eliteRating <= -0.8*solver.getX().length && eliteRating >= -solver.getX().length) {
            solver.epsilonRadius *= 0.95;
        }
        System.out.println(this.solver.elite.evaluate());
        System.out.println(this.solver.elite.getRating());      
        System.out.println(j);
        repatriateElite();
        this.solver.rewritePop();
    }
    
 /**
     * Kopírování v hlubého smyslu minimální (omezene) větvy stromu core (minimální) úlohy. Spolu s novým definicí
     * struktury <b> novy </b>.
     * @return Novy {@link TreeIFace} s privatním hašovým adresou kterohu převezme při ztažení.
     */         
    public TreeIFace secureElite(){
        // Rebuilds the elite in the same node order, attaching each node under its original
        // parent's positionhash and in its original slot, and carries the rating over.
        TreeIFace curr=this.solver.elite;
        // The copy is built from the same constants and operands objects.
        TreeIFace novy= new TreeIFace(curr.constants, curr.operands);
        novy.add(curr.getValue(0));
        for(int i=1;i<curr.size();i++){
            novy.add(curr.getValue(i),curr.getNode(i).getPrev().getPositionhash());
        }
        novy.copySlots(curr);
        novy.setRating(curr.getRating());
        return novy;
    }
    
    //GETTERS
     /**
     * Nastavujeme cechě řídíci proměnné a získávajíce jeho parametr během vzorného valícího řetezce.
     * @see #eliteRating Najlepší rating celköve.
     * @return navracíme ztažene epsilon hodnotu tedy kolik-asi naše okindačeva o críteriu prima uchchu geteru.
     */     
    public double getEliteRating() {
        return eliteRating;
    }
    
     /**
     * Validační pridání ratingu eliti dne.
     * @see #eliteRating actural runs rating epsilon value.
     * @param eliteRating value to storage in rating attribute.
     */     
    public void setEliteRating(double eliteRating){
        this.eliteRating=eliteRating;
    }
    
    
    /**
     * Pro vadaci zista ze ci puri kursore iteraci pro ona kompletni stromova grafa smycku.
     * @see #eliteJ data dail from index tree.
     * @return index cyclu byl nalezen eliti sorti.
     */    
    public int getEliteJ() {
        return eliteJ;
    }
}
