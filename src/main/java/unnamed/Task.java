package unnamed;

/** HMS's task (com.huawei.hmf.tasks.Task under its build name): a result its listeners get once it is there. */
public abstract class Task<T> {
    public abstract Task<T> addOnSuccessListener(OnSuccessListener listener);

    public abstract Task<T> addOnFailureListener(OnFailureListener listener);
}
