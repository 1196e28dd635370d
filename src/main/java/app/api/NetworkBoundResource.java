/*
 * Emits local data as Resource values, starting with loading. The first database value decides the
 * path: either the database stream is passed on as success, or a network call is made. While that
 * call is pending, database values arrive as loading; a failure tags them with the message. A
 * success is processed and saved on the disk executor, then a fresh loadFromDb is observed as
 * success.
 */
package app.api;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import app.core.AppExecutors;

/**
 * Local data that is fetched from the network when shouldFetch says so: the answer is processed
 * and saved on the disk thread, then the local data is loaded again.
 */
public abstract class NetworkBoundResource<ResultType, RequestType> {
    private final AppExecutors executors;
    private final MediatorLiveData<Resource<ResultType>> result = new MediatorLiveData<>();

    public NetworkBoundResource(AppExecutors executors) {
        this.executors = executors;
    }

    public abstract LiveData<ResultType> loadFromDb();

    public abstract boolean shouldFetch(ResultType data);

    public abstract LiveData<ApiResponse<RequestType>> createCall();

    public void processResponse(RequestType data) {
    }

    public void saveCallResult(RequestType data) {
    }

    public LiveData<Resource<ResultType>> asLiveData() {
        result.setValue(Resource.loading(null));
        LiveData<ResultType> dbSource = loadFromDb();
        result.addSource(dbSource, data -> {
            // Only the first database value decides whether to fetch; the source is detached so
            // later changes do not repeat the decision.
            result.removeSource(dbSource);
            if (shouldFetch(data)) {
                fetchFromNetwork(dbSource);
            } else {
                result.addSource(dbSource, value -> result.setValue(Resource.success(value)));
            }
        });
        return result;
    }

    @SuppressWarnings("unchecked")
    private void fetchFromNetwork(LiveData<ResultType> dbSource) {
        LiveData<ApiResponse<RequestType>> response = createCall();
        result.addSource(dbSource, value -> result.setValue(Resource.loading(value)));
        result.addSource(response, answer -> {
            result.removeSource(response);
            // Both sources are dropped before branching so no earlier listener keeps emitting; on
            // error the database is attached again with the message.
            result.removeSource(dbSource);
            if (answer instanceof ApiErrorResponse) {
                String message = ((ApiErrorResponse<RequestType>) answer).getErrorMessage();
                result.addSource(dbSource, value -> result.setValue(Resource.error(message, value)));
                return;
            }
            executors.diskIO.execute(() -> {
                if (answer instanceof ApiSuccessResponse) {
                    RequestType body = ((ApiSuccessResponse<RequestType>) answer).getBody();
                    processResponse(body);
                    saveCallResult(body);
                }
                // Back on the main thread, because MediatorLiveData.addSource must be called
                // there; a new loadFromDb picks up the saved data.
                executors.mainThread.execute(() -> result.addSource(loadFromDb(), value -> result.setValue(Resource.success(value))));
            });
        });
    }
}
