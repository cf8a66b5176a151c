/*
 * Command-line example: saves three contacts in one transaction, prints the first ten matching the
 * search in name or email with the total count, then reports each further argument as a document.
 */
package exemplo;

import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.Persistence;
import javax.swing.SortOrder;

import utils.comuns.Contato;
import utils.comuns.Telefone;
import utils.comuns.TipoTelefone;
import utils.documentos.PessoaDocumento;

/**
 * Exemplo: grava três contatos, lista a página da busca dada no primeiro argumento e verifica os
 * documentos dados nos demais.
 */
public class Exemplo
{
	public static void main(String[] args)
	{
		EntityManagerFactory emf = Persistence.createEntityManagerFactory("backend");
		EntityManager em = emf.createEntityManager();
		ContatoDAO dao = new ContatoDAO(em);

		// Saving needs an active transaction; the commit writes the three rows before the search
		// reads them.
		em.getTransaction().begin();
		dao.salvar(contato("Ana Alfa", "ana@alfa.com.br", TipoTelefone.CELULAR, "11 91234-5678"));
		dao.salvar(contato("Bruno Beta", "bruno@beta.com.br", TipoTelefone.COMERCIAL, "21 3222-1000"));
		dao.salvar(contato("Carla Costa", "carla@beta.com.br", TipoTelefone.RESIDENCIAL, "31 3333-2000"));
		em.getTransaction().commit();

		// With no arguments the search is null, which lists and counts every contact.
		String busca = args.length > 0 ? args[0] : null;
		String[] colunas = { "nome", "email" };
		// Offset 0, page size 10, sorted by nome ascending; rowCount gets the same columns and
		// search, so it counts all matches, not only this page.
		List<Contato> pagina = dao.load(0, 10, "nome", SortOrder.ASCENDING, colunas, busca, null, null);
		System.out.println("Busca \"" + busca + "\": " + dao.rowCount(colunas, busca, null, null) + " contato(s)");
		for (Contato contato : pagina)
		{
			Telefone telefone = contato.getTelefone();
			System.out.println("  " + contato.getNome() + " <" + contato.getEmail() + "> " + telefone.getTipo() + " " + telefone.getNumero());
		}

		// Starts at 1 because args[0] is the search text.
		for (int i = 1; i < args.length; i++)
		{
			PessoaDocumento documento = new PessoaDocumento(args[i]);
			System.out.println(args[i] + ": " + documento.getTipo() + " " + documento.getFormatado() + " valido=" + documento.getValido());
		}

		// Closes the manager before the factory that made it.
		em.close();
		emf.close();
	}

	private static Contato contato(String nome, String email, TipoTelefone tipo, String numero)
	{
		Telefone telefone = new Telefone();
		telefone.setTipo(tipo);
		telefone.setNumero(numero);
		Contato contato = new Contato();
		contato.setNome(nome);
		contato.setEmail(email);
		contato.setTelefone(telefone);
		return contato;
	}
}
