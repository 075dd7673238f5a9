/*
 * Copies each new Location value from the observed source into the static
 * ConsentHolder.consentManager field.
 */
package app.di;

import androidx.lifecycle.Observer;

import app.consent2.ConsentHolder;
import app.media.Location;

public final class SessionObserver implements Observer<Location>
{
	@Override
	public final void onChanged(Location session)
	{
		ConsentHolder.consentManager = session;
	}
}
