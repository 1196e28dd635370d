package app.api;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import app.core.AppExecutors;
import kotlin.Unit;

/**
 * A call to the server whose answer may be kept locally: the LiveData is loading until the call
 * answers; a success is saved on the disk thread first, a failure carries the server's message.
 */
public abstract class NetworkBoundAction<T> {
    private final AppExecutors executors;
    private final MediatorLiveData<Resource<T>> result = new MediatorLiveData<>();

    public NetworkBoundAction(AppExecutors executors) {
        this.executors = executors;
    }

    public abstract LiveData<ApiResponse<T>> createCall();

    /** Runs on the disk thread with the answer's body. */
    public void saveCallResult(T item) {
    }

    /** Runs on the disk thread after saveCallResult. */
    public void onFetchSuccess(T data) {
    }

    @SuppressWarnings("unchecked")
    public LiveData<Resource<T>> asLiveData() {
        result.setValue(Resource.loading(null));
        LiveData<ApiResponse<T>> response = createCall();
        result.addSource(response, answer -> {
            result.removeSource(response);
            if (answer instanceof ApiErrorResponse) {
                result.setValue(Resource.error(((ApiErrorResponse<T>) answer).getErrorMessage(), null));
                return;
            }
            // An empty answer is a body of Unit.
            T body = answer instanceof ApiSuccessResponse ? ((ApiSuccessResponse<T>) answer).getBody() : (T) Unit.INSTANCE;
            executors.diskIO.execute(() -> {
                try {
                    saveCallResult(body);
                    onFetchSuccess(body);
                    result.postValue(Resource.success(body));
                } catch (RuntimeException e) {
                    result.postValue(Resource.error(e.getMessage(), null));
                }
            });
        });
        return result;
    }

    public LiveData<Resource<T>> build() {
        return asLiveData();
    }
}
