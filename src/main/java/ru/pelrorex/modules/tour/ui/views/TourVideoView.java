package ru.pelrorex.modules.tour.ui.views;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.widget.VideoView;

/**
 * Класс для воспроизведения видео внутри своего приложения.
 */
public class TourVideoView extends VideoView {

    //Медиа плеер, полученный после подготовки видео.
    //Пока он не задан, пауза и возобновление не выполняются
    private MediaPlayer mediaPlayer;

    //Позиция воспроизведения видео после паузы
    private int playBackPosition;

    //Статус паузы видео / воспроизведения
    private boolean paused;

    public boolean isPaused() {
        return paused;
    }

    public TourVideoView(Context context) {
        super(context);
        init(context);
    }

    public TourVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TourVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Инициализация параметров: слушатель для размера видео,
     * слушатель окончания просмотра видео.
     *
     * @param context контекст
     */
    private void init(Context context){

        // Scales the view to cover the whole screen while keeping the video's aspect ratio. Parts
        // that overflow are cropped.
        setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(final MediaPlayer mp) {
                mediaPlayer = mp;

                //Устанавливаем параметры подбора размера экрана, чтобы соблюдалось отношение сторон
                //картинки и видео фрагмента
                //размеры экрана устройства
                double screenWidth = context.getResources().getDisplayMetrics().widthPixels;
                double screenHeight = context.getResources().getDisplayMetrics().heightPixels;

                //размеры видео фрагмента
                double videoWidth = mp.getVideoWidth();
                double videoHeight = mp.getVideoHeight();

                //ratio видео
                double videoRatio = videoWidth / videoHeight;

                //Относительно ratio видео подбираем ширину и высоту фрагмента
                double newWidth = mp.getVideoWidth();
                double newHeight = mp.getVideoHeight();

                // Example: on a 1080x1920 screen, a 640x360 video is first widened to 1080x607.5.
                // The height is still too short, so it becomes 1920 high and 3413 wide.
                if (newWidth < screenWidth) {
                    newWidth = screenWidth;
                    newHeight = newWidth / videoRatio;
                }
                // This second check runs after the width step, so the result always covers both
                // dimensions of the screen.
                if (newHeight < screenHeight) {
                    newHeight = screenHeight;
                    newWidth = newHeight * videoRatio;
                }

                //Установка новых параметров размера экрана для видео фрагмента
                getLayoutParams().width = (int)newWidth;
                getLayoutParams().height = (int)newHeight;
            }
        });


        //Слушатель окончания воспроизведения видео - запускает видео заново
        setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Restarts playback from the same player, which makes the video loop endlessly.
                mp.start();
            }
        });


    }

    /**
     * Метод ставит на паузу воспроизведение видео
     */
    @Override
    public void pause() {

        // Before the video is prepared there is no player, so pause and resume do nothing and the
        // paused flag stays unchanged.
        if (mediaPlayer != null){

            //Сохраним позицию для воспроизведения при возобновлении
            playBackPosition = getCurrentPosition();

            super.pause();
            paused = true;
        }
    }

    /**
     * Метод устанавливаем позицию и возобновляет воспроизведение
     */
    @Override
    public void resume() {

        if (mediaPlayer != null){

            // Seeks first so playback resumes at the position saved in pause, not from wherever
            // the player ended up.
            seekTo(playBackPosition);
            start();

            paused = false;
        }
    }
}
