package app.di;

import androidx.lifecycle.Observer;

import app.consent2.ConsentHolder;
import app.media.Location2;

public final class SessionObserver implements Observer<Location2>
{
	@Override
	public final void onChanged(Location2 session)
	{
		// The last emitted value overwrites the static field, including null.
		ConsentHolder.consentManager = session;
	}
}
