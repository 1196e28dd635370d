/*
 * Keeps the browsing trail for a WebDAV server in files, in the same shape as the cloud browser:
 * index 0 is the root and the last entry is the folder on screen. The server address stored in the
 * account is split into a scheme-and-authority part and a path part. The path part seeds the root
 * entry, and the scheme-and-authority part goes with each listing request to WebDAVRepository.
 * Download links go to the repository as well. convertBook queues one BookConvertWorker job per
 * URI.
 */
package cn.valtatra.reader.ui.browser.webdav;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.WorkRequest;

import cn.valtatra.reader.db.worker.BookConvertWorker;
import cn.valtatra.reader.model.entity.ThirdAccount;
import cn.valtatra.reader.model.webdav.WebDAVFile;

import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import app.api.LiveDataUtils;
import app.api.Resource;

import kotlin.collections.CollectionsKt;

import repository.WebDAVRepository;

public final class WebDAVViewModel extends ViewModel {

  public final Context context;
  public final WebDAVRepository repository;

  public final LiveData<ThirdAccount> account;
  /**
   * The trail stays null until the first navigateTo, and each update replaces the whole list.
   */
  public final MutableLiveData<List<WebDAVFile>> files;

  @Inject
  public WebDAVViewModel(Context context, WebDAVRepository repository) {
    super();

    this.context = context;
    this.repository = repository;

    account = repository.getThirdAccount();
    files = new MutableLiveData<>();
  }

  @NonNull
  public LiveData<ThirdAccount> getAccount() {
    return account;
  }

  @NonNull
  public MutableLiveData<List<WebDAVFile>> getFiles() {
    return files;
  }

  /**
   * Turns a null trail into an empty list, so the navigation code can use size, contains and
   * lastOrNull directly.
   */
  public List<WebDAVFile> getCurrentFiles() {
    List<WebDAVFile> value = files.getValue();
    return value == null ? Collections.emptyList() : value;
  }

  @Nullable
  public WebDAVFile getPreviousFile() {
    // Returns the second-to-last entry, which is the parent folder, or null when the trail has one
    // entry or none.
    return getCurrentFiles().size() <= 1 ? null : getCurrentFiles().get(getCurrentFiles().size() - 2);
  }

  @NonNull
  public String getServerRoot() {
    ThirdAccount info = this.account.getValue();
    String server = info == null ? null : info.getServer();
    Uri uri = Uri.parse(server);
    return uri.getScheme() + "://" + uri.getAuthority();
  }

  @Nullable
  public String getServerPath() {
    ThirdAccount info = this.account.getValue();
    String server = info == null ? null : info.getServer();
    Uri uri = Uri.parse(server);
    return uri.getPath();
  }

  public LiveData<Resource<List<WebDAVFile>>> navigateTo(WebDAVFile file) {
    // 如果目标与列表中最后一个项目相同，则拒绝这个请求。
    if (file != null && file.equals(CollectionsKt.lastOrNull(getCurrentFiles()))) return LiveDataUtils.Companion.empty();

    // A target already in the trail cuts it back to that entry through a subList view, so [root,
    // A, B] to A gives [root, A]; a new target is appended to a copy.
    if (file != null) {
      List<WebDAVFile> list = getCurrentFiles().contains(file) ?
        getCurrentFiles().subList(0, getCurrentFiles().indexOf(file) + 1) : CollectionsKt.plus(getCurrentFiles(), file);
      files.setValue(list);
    } else if (getCurrentFiles().isEmpty()) {
      // The root entry takes the server path for both of its path arguments, so listing the root
      // asks for the configured folder rather than "/".
      WebDAVFile root = new WebDAVFile("WebDAV", String.valueOf(getServerPath()), String.valueOf(getServerPath()), 0L, true, 0L);
      files.setValue(Collections.singletonList(root));
    }
    // Every branch leaves at least one entry, so last() has an element; a null target on a
    // non-empty trail simply lists the current folder again.
    return repository.listResources(getServerRoot(), CollectionsKt.last(getCurrentFiles()).getPath());
  }

  public LiveData<Resource<kotlin.Unit>> deleteFiles(String[] strings) {
    return repository.login(strings);
  }

  public void logout() {
    repository.logout();
  }

  @NonNull
  public LiveData<Resource<String>> getDownloadLink(@NonNull WebDAVFile file) {
    return repository.download(file);
  }

  /**
   * The URI is the unique work name; KEEP means repeat calls for the same URI attach to the
   * existing job instead of queueing another. The job runs only when storage is not low.
   */
  @NonNull
  public LiveData<List<WorkInfo>> convertBook(@NonNull String uri) {
    WorkManager workManager = WorkManager.getInstance(context);
    WorkRequest request = new OneTimeWorkRequest.Builder(BookConvertWorker.class)
      .setInputData(new Data.Builder().put("data", new String[]{ uri }).build())
      .setConstraints(new Constraints.Builder().setRequiresStorageNotLow(true).build())
      .build();
    workManager.enqueueUniqueWork(uri, ExistingWorkPolicy.KEEP, (OneTimeWorkRequest) request);
    return workManager.getWorkInfosForUniqueWorkLiveData(uri);
  }
}
