/*
 * Keeps the browsing trail for a Baidu cloud-storage browser as a list in files, where index 0 is
 * the root and the last entry is the folder on screen. Each file call is forwarded to
 * BaiduRepository under the signed-in account's name. navigateTo reshapes the trail first and then
 * lists the path of its last entry, so getPreviousFile and the shown listing always refer to the
 * same trail. The account name is read from the account LiveData's current value and falls back to
 * an empty string while that holds nothing. convertBook queues one BookConvertWorker job per URI.
 */
package cn.valtatra.reader.ui.browser.baidu;

import android.content.Context;

import androidx.annotation.NonNull;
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
import cn.valtatra.reader.model.baidu.BaiduFile;
import cn.valtatra.reader.model.entity.ThirdAccount;

import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import app.api.LiveDataUtils;
import app.api.Resource;

import kotlin.collections.CollectionsKt;

import repository.BaiduRepository;

public final class BaiduViewModel extends ViewModel {

  public final Context context;
  public final BaiduRepository repository;

  public final LiveData<ThirdAccount> account;
  /**
   * The trail stays null until the first navigateTo, and each update replaces the whole list
   * rather than changing it in place.
   */
  public final MutableLiveData<List<BaiduFile>> files;

  @Inject
  public BaiduViewModel(Context context, BaiduRepository repository) {
    super();

    this.context = context;
    this.repository = repository;

    account = repository.getBaiduAccount();
    files = new MutableLiveData<>();
  }

  public LiveData<ThirdAccount> getAccount() {
    return account;
  }

  public MutableLiveData<List<BaiduFile>> getFiles() {
    return files;
  }

  /**
   * Turns a null trail into an empty list, so size, contains and lastOrNull can be called without
   * a null check.
   */
  public List<BaiduFile> getCurrentFiles() {
    List<BaiduFile> value = files.getValue();
    return value == null ? Collections.emptyList() : value;
  }

  public String getAccountName() {
    ThirdAccount account = this.account.getValue();
    String name = account == null ? null : account.getAccount();

    return name == null ? "" : name;
  }

  /**
   * Returns the parent of the current folder, for example A for the trail [root, A, B]; a trail
   * with one entry or none gives null.
   */
  public BaiduFile getPreviousFile() {
    return getCurrentFiles().size() <= 1 ? null : getCurrentFiles().get(getCurrentFiles().size() - 2);
  }

  /**
   * 发送网络请求，读取列表。
   * 如果目标与列表中最后一个项目相同，则拒绝请求；
   * 如果目标不是空值，并且列表中包含该项目，则回退列表；
   * 加长列表。
   */
  public LiveData<Resource<List<BaiduFile>>> navigateTo(BaiduFile file) {
    // 如果目标与列表中最后一个项目相同，则拒绝这个请求。
    if (file != null && file.equals(CollectionsKt.lastOrNull(getCurrentFiles()))) return LiveDataUtils.Companion.empty();

    // For the trail [root, A, B], a target of A gives subList(0, 2) = [root, A], while a new
    // folder C gives [root, A, B, C]; subList returns a view that shares the previous list.
    if (file != null) {
      List<BaiduFile> list = getCurrentFiles().contains(file) ?
        getCurrentFiles().subList(0, getCurrentFiles().indexOf(file) + 1) : CollectionsKt.plus(getCurrentFiles(), file);
      files.setValue(list);
    } else if (getCurrentFiles().isEmpty()) {
      files.setValue(Collections.singletonList(BaiduFile.Companion.buildRoot()));
    }
    // The branches above leave the trail non-empty here, so last() cannot fail.
    return repository.list(getAccountName(), CollectionsKt.last(getCurrentFiles()).getPath());
  }

  public void saveToken(@NonNull String accessToken, long time) {
    repository.saveToken(accessToken, time);
  }

  public void logout() {
    repository.logout();
  }

  public LiveData<Resource<List<BaiduFile>>> search(@NonNull String query) {
    return repository.search(getAccountName(), query);
  }

  public LiveData<Resource<String>> getDownloadLink(@NonNull BaiduFile file) {
    return repository.download(getAccountName(), file);
  }

  /**
   * The URI is the unique work name, and KEEP leaves a job that is still pending for that URI in
   * place. The returned LiveData follows whichever job holds the name. The worker gets the URI as
   * a one-element String array under "data" and runs only when storage is not low.
   */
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
