/*
 * Base for a job run against a SupportSQLiteDatabase, carrying fixed priority and order values set
 * at construction.
 */
package app.task;

import androidx.sqlite.db.SupportSQLiteDatabase;

public abstract class Task
{
    public abstract void run(SupportSQLiteDatabase database);

    public final int priority;

    public final int order;

    public Task(int priority, int order)
    {
        this.priority = priority;
        this.order = order;
    }
}
