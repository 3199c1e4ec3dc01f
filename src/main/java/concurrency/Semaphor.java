/*
 * A counting semaphore: down() blocks until count is positive and then takes one unit, while up()
 * returns one unit and wakes one waiting thread.
 */
package concurrency;

/**
 * Ein zählendes Semaphor.
 */
public class Semaphor {

    private Integer count;

    /**
     * Erzeugt Semaphor mit vorgegebenem Startwert
     */
    public Semaphor ( Integer count ) {
        this.count = count;
    }

    public synchronized void up() {
        performAssertion();
        count++;
        notify();
        performAssertion();
    }

    public synchronized void down() throws InterruptedException {
        performAssertion();
        while ( count == 0 ) wait();
        count--;
        performAssertion();
    }

    private void performAssertion() {
        assert  count >= 0 :
                " count hat den Wert " + count;
    }
}
