/*
 * Subclasses supply run(), and start() wraps this object in a new Thread kept in whereIRunIn.
 * interrupt, isInterrupted and getPriority all act on that thread, so start() must come first.
 */
package concurrency;

/**
 * Adapter für Runnable, der seinen eigenen Thread verwaltet.<br>
 * Erben von dieser Klasse werden nebenläufige Objekte.
 */
public abstract class RunnableAdapter implements Runnable {

    private Thread whereIRunIn;

    public void start() {
        // 10 is Thread.MAX_PRIORITY.
        start ( 10 );
    }

    public void start( int priority ) {
        whereIRunIn = new Thread ( this );
        whereIRunIn.setPriority ( priority );
        whereIRunIn.start();
    }

    public void delay( int millis ) {
        try {
            // Sleeps a random time from 0 up to just under millis, and re-raises an interrupt on
            // the own thread.
            Thread.sleep ( ( long ) ( Math.random() * millis ) );
        }
        catch ( InterruptedException e ) {
            interrupt();
        }
    }

    public Thread getWhereIRunIn() {
        return this.whereIRunIn;
    }

    public void interrupt() {
        this.whereIRunIn.interrupt();
    }

    public void clearInterrupt() {
        // Thread.interrupted() clears the calling thread's flag, so this only resets whereIRunIn
        // when called from inside run().
        if ( isInterrupted() ) Thread.interrupted();
    }

    public boolean isInterrupted() {
        return this.getWhereIRunIn().isInterrupted();
    }

    public int getPriority() {
        return this.whereIRunIn.getPriority();
    }
}
